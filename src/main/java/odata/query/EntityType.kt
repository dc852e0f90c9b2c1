package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

/**
 * Entity type whose base chain, keys and navigations come from the inherited structured-type
 * fields; items and facets may stay null.
 */
public class EntityType : StructuredType() {

    @JvmField
    public var isOpenType: Boolean = false

    @JvmField
    public var isAbstractType: Boolean = false

    @JvmField
    public var items: ValueList? = null

    @JvmField
    public var nullValue: PropertyList = PropertyList.EMPTY

    @JvmField
    public var properties: PropertyList = PropertyList.EMPTY

    @JvmField
    public var attributes: PropertyList = PropertyList.EMPTY

    @JvmField
    public var navigations: PropertyList = PropertyList.EMPTY

    @JvmField
    public var parameters: PropertyList = PropertyList.EMPTY

    /** Properties that a select-all lists only for services before OData 4.0. */
    @JvmField
    public var extraProperties: PropertyList = PropertyList.EMPTY

    /** Properties that a select of navigation properties alone must still list. */
    @JvmField
    public var requiredProperties: PropertyList = PropertyList.EMPTY

    @JvmField
    public var children: PropertyList = PropertyList.EMPTY

    /**
     * Reading mediaProperty before this is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var mediaProperty_: BinaryOperation

    public val mediaProperty: BinaryOperation
        get() = mediaProperty_

    /** The media stream property; a fresh one for a type without media. */
    public fun getDefaultFacet(): BinaryOperation = if (::mediaProperty_.isInitialized) mediaProperty_ else BinaryOperation()

    @JvmField
    public var facets: Annotations? = null

    @JvmField
    public var maxLength: Int = 0

    @JvmField
    public var precision: Int = 0

    override val baseTypeCode: Int get() = 44

    /**
     * A null items list counts as empty, so hasItems is false both for null and for zero entries.
     */
    override val hasItems: Boolean get() = (items ?: ValueList.EMPTY).size != 0

    override fun hasBaseType(): Boolean = this.baseType != null

    public fun setPrecision(value:Int): Unit {
        this.precision = value
    }

    /**
     * Returns whether this EntityType is derived from the specified [other] EntityType.
     *
     * @param other an EntityType to be tested as ancestor of this EntityType
     * @return true if this EntityType is derived, directly or indirectly, from the [other] EntityType, false otherwise
     */
    public fun isSubtypeOf(other: EntityType): Boolean {
        // Walks the baseType chain by identity; a type is not its own subtype, and the chain must
        // be free of cycles or the recursion never ends.
        val entityBase: EntityType = this.baseType as? EntityType ?: return false

        return if (entityBase === other) true else entityBase.isSubtypeOf(other)
    }


    /**
     * The text carries only the type tag and the name.
     */
    override fun toString(): String {
        val q: JsonObjectBuilder = JsonObjectBuilder()
        q.buffer.put(StringValues.of("EntityType"), "@type")
        q.buffer.put(StringValues.of(name), "name")
        return q.toString()
    }

    public companion object {

        /**
         * Shared instance with mutable public fields; changing one of them changes it for every
         * user.
         */
        @JvmField
        public val UNDEFINED_TYPE: EntityType = EntityType().apply {
            typeName = "undefined"
            nullValue = PropertyList.EMPTY
            attributes = PropertyList.EMPTY
            name = "undefined"
            navigations = PropertyList.EMPTY
            keys = PropertyList.EMPTY
            parameters = PropertyList.EMPTY
            children = PropertyList.EMPTY
            properties = PropertyMap.EMPTY
            facets = Annotations.EMPTY
        }

        @JvmField
        public val ENTITY_TYPE: EntityType = EntityType().apply {
            typeName = "EntityType"
            nullValue = PropertyList.EMPTY
            attributes = PropertyList.EMPTY
            name = "Edm.EntityType"
            navigations = PropertyList.EMPTY
            keys = PropertyList.EMPTY
            parameters = PropertyList.EMPTY
            children = PropertyList.EMPTY
            properties = PropertyMap.EMPTY
            facets = Annotations.EMPTY
        }
    }
}
