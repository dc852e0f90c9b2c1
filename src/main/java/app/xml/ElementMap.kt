/*
 * Holds elements in an untyped map keyed by string, and the collection reports that map as its
 * items; getElement fails with a cast error when the stored value is not an XmlElement.
 */
package app.xml

import odata.query.DataCollection
import odata.support.UntypedMap
import odata.support.cannotCast

class ElementMap (size: Int = 16) : DataCollection() {
    private var elements = UntypedMap.EMPTY

    init {
        // A size of Int.MIN_VALUE leaves the shared empty map in place instead of creating
        // storage.
        if (size != Int.MIN_VALUE) elements = UntypedMap(size)
    }

    override fun getItems(): UntypedMap = elements

    internal fun getElement(key: String): XmlElement {
        val value = elements.getRequired(key)
        if (value !is XmlElement)
            throw cannotCast(value, "com.sap.cloud.mobile.kotlin.odata.xml.XmlElement")
        return value
    }

    internal fun putElement(key: String, element: XmlElement) {
        elements.put(element, key)
    }

    companion object {
        init {
            // Instance without storage of its own.
            ElementMap(Int.MIN_VALUE)
        }
    }
}
