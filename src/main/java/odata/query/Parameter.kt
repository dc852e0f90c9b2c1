/*
 * Holds one named parameter with its value, type and flags. toString renders only the name, quoted
 * by StringUtils.quoted, inside a small JSON object.
 */
package odata.query

import odata.support.StringUtils

class Parameter {

    var value: DataValue? = null

    var annotations: AnnotationMap? = null

    var index: Int = 0

    var nullable: Boolean = false

    var name: String = ""

    lateinit var type: EdmTypeDescriptor


    public override fun toString(): String {
        return "{\"@type\":\"Parameter\",\"name\":" + StringUtils.quoted(name) + "}"
    }
}
