package odata.query

import odata.support.StringUtils

/**
 * List of structured types, such as the types derived from one type.
 */
class StructuredTypeList(capacity: Int) : ValueCollection(capacity) {

    fun add(type: StructuredType) {
        untypedList.add(type)
    }

    fun get(index: Int): StructuredType {
        val item = untypedList[index]
        if (item !is StructuredType) {
            throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.StructureType")
        }
        return item
    }
}
