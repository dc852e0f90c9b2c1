/*
 * Keeps Parameter objects in an untyped list. Parameters can be added whole or built from a name
 * and a value, then read back with a type check and copied one by one. Reading and copying throw a
 * cast exception for any element that is not a Parameter.
 */
package odata.query

import odata.support.StringUtils
import odata.support.applyList

class ParameterList2 internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    fun addParameter(item: Parameter) {
        untypedList.add(item)
    }

    fun getFirstParameter(): Parameter {
        val item = untypedList.first
        return item as? Parameter ?:
                throw StringUtils.castException(item,
                    "com.sap.cloud.mobile.kotlin.odata.Parameter")
    }

    fun getParameter(i: Int): Parameter {
        val item = untypedList[i]
        return item as? Parameter ?:
            throw StringUtils.castException(item,
                "com.sap.cloud.mobile.kotlin.odata.Parameter")
    }

    /**
     * The new Parameter gets only name and value. Its index stays 0, nullable stays false,
     * annotations stay null and type is left unset.
     */
    fun addParameter(name: String, value: DataValue?) {
        val p = Parameter()
        p.name = name
        p.value = value
        addParameter(p)
    }

    /** addParameter, under the short name the app's remote services call. */
    fun b0(name: String, value: DataValue?) = addParameter(name, value)

    override fun iterator(): Iterator<Any?> {
        return applyList(this).iterator()
    }

    public override fun copy(): DataValue {
        val nList = ParameterList2(size)
        for (i in 0 until size) {
            val original = getParameter(i)
            // A clone keeps only the name and a copy of the value, and a null value stays null.
            // index, nullable and annotations go back to their defaults, and type is not assigned.
            val cloneItem = Parameter()
            cloneItem.name = original.name
            cloneItem.value = original.value?.copy()
            nList.untypedList.add(cloneItem)
        }
        return nList
    }

    companion object {
        val EMPTY = ParameterList2(Int.MIN_VALUE)
    }
}
