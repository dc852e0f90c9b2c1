package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException

/**
 * Base of the complex and entity types: their properties, by slot, by name and by kind.
 */
abstract class StructuredType : query.ListenerHolder() {

    /** The type code: 43 for complex and 44 for entity types (EdmTypes). */
    open val baseTypeCode: Int get() = 0

    open val hasItems: Boolean get() = false

    open val hasProperties: Boolean get() = propertyList.size() != 0

    @JvmField var typeName: String? = null

    @JvmField var namespace: String? = null

    /** Every property in slot order. */
    @JvmField var propertyList: PropertyList = PropertyList.EMPTY

    /** propertyList, under the short name the remote services read. */
    val o: PropertyList get() = propertyList

    /** The properties by slot, as propertyList. */
    @JvmField var propertyMap: PropertyArray = PropertyArray.EMPTY

    @JvmField var keys: PropertyList = PropertyList.EMPTY

    /** The key properties (keys), as the online provider names them. */
    val keyProperties: PropertyList get() = keys

    @JvmField var annotations: AnnotationMap = AnnotationMap.EMPTY

    @JvmField var complexProperties: PropertyList = PropertyList.EMPTY

    @JvmField var collectionProperties: PropertyList = PropertyList.EMPTY

    @JvmField var navigationProperties: PropertyList = PropertyList.EMPTY

    @JvmField var streamProperties: PropertyList = PropertyList.EMPTY

    @JvmField var derivedTypes: StructuredTypeList? = null

    val qualifiedName: String get() = getName()

    init {
        // Readers of the plain code field see the same code as getCode.
        code = baseTypeCode
    }

    /** The slots of all properties, 0 to the property count less one. */
    val propertyIndexes: odata.support.IntArray
        get() = odata.support.IntArray(propertyList.size()).also { for (i in it.values.indices) it.values[i] = i }

    override fun getCode(): Int = baseTypeCode

    override fun isStructured(): Boolean = true

    /** The property of that name; throws UndefinedException when the type has none. */
    fun getProperty(name: String): Property2 {
        val property = propertyMap.lookup(name)
        if (property != null) {
            return property
        }
        val error: ExceptionBase = UndefinedException()
        error.message = "Property '$name' was not found in type '${getName()}'."
        throw error
    }
}
