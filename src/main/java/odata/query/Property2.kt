package odata.query

import odata.support.StringUtils

/**
 * A declared property of a structured type: its name, type and slot in the values of a structure.
 * A property that stands for a path of segments (path set) is read and written through that path.
 */
open class Property2 : PropertyPath() {
    open var name: String = ""

    /** The qualified name of the structured type that declares this property. */
    @JvmField var structureName: String = ""

    @JvmField var type: EdmTypeDescriptor = EdmTypeDescriptor.UNKNOWN

    /** The slot of this property in its structure's property list. */
    @JvmField var index: Int = 0

    open var isNullable: Boolean = true

    open var maxLength: Int = 0

    /** The parameters of the primitive type, such as its facets; empty when it has none. */
    open val primitiveType: QueryParameters
        get() = QueryParameters.EMPTY

    @JvmField var isKey: Boolean = false

    @JvmField var isKeyAlias: Boolean = false

    @JvmField var containsTarget: Boolean = false

    @JvmField var immutable: Boolean = false

    @JvmField var label: String? = null

    @JvmField var defaultValue: DataValue? = null

    @JvmField var path: DataPath? = null

    @get:JvmName("getPropertyTypeCode")
    val typeCode: Int get() = type.getCode()

    /** The name this property is known by in its structure. */
    val propertyName: String get() = name

    val isPath: Boolean get() = path != null

    override val kind: EdmTypeDescriptor get() = type

    override fun self(): DataPath = path ?: DataPath().also { it.segment = this }

    fun getQualifiedName(): String = "$structureName/$name"

    fun getDisplayName(): String = label ?: name

    fun isNavigation(): Boolean = type.isEntity() || type.isEntityList()

    fun isContainment(): Boolean = containsTarget

    fun isImmutable(): Boolean = immutable

    /** The entity this navigation property holds in [value], or null when it holds none. */
    fun getEntityValue(value: StructuredValue2): Entity? {
        val item = value.getValue(this) ?: return null
        if (item !is Entity) {
            throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
        }
        return item
    }

    fun resolveEntity(value: StructuredValue2): Entity? = getEntityValue(value)

    /** The entities this navigation property holds in [value]. */
    fun getEntityValueList(value: StructuredValue2): EntityCollection {
        val item = value.getRequiredValue(this)
        if (item !is EntityCollection) {
            throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.EntityValueList")
        }
        return item
    }

    fun resolveCollection(value: StructuredValue2): EntityCollection = getEntityValueList(value)

    fun getCollectionValue(value: StructuredValue2): EntityCollection = getEntityValueList(value)

    /** Whether the service computes the property (it is not sent on create or update). */
    @JvmField var computed: Boolean = false

    /** Whether the property is a stream. */
    fun isStreamProperty(): Boolean = type.isStream()

    /** The name of the property in a link URL ($links/name or name/$ref). */
    val urlName: String get() = name

    /** The entity type of a single-valued navigation property. */
    fun entityType(): EntityType = type as EntityType

    /** The item entity type of a collection-valued navigation property. */
    fun itemEntityType(): EntityType = type.getItemType() as EntityType

    /** Replaces the collection of this navigation property in [target] with [changes]. */
    fun mergeCollection(target: StructuredValue2, changes: EntityCollection) {
        target.setPropertyValue(this, changes)
    }

    /** getEntityValueList, under the short name the remote services call. */
    fun C(value: StructuredValue2): EntityCollection = getEntityValueList(value)

    /**
     * Sets this property of [target] to [value] (the remote services' short name); an entity list
     * built without a type (EntityCollection's default) takes this property's collection type.
     */
    fun l0(target: StructuredValue2, value: DataValue?) {
        if (value is EntityCollection && value.elementType === DataTypes.SET_KIND) {
            value.setElementType(type)
        }
        target.setPropertyValue(this, value)
    }

    /** isKey, under the short name the remote services read. */
    val n: Boolean get() = isKey

    override fun toString(): String = name
}
