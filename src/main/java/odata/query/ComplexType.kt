/*
 * Describes a complex type by its declared and facet property lists, its static values and an
 * optional base type, which is the path used to check derivation. BASE and DERIVED are prebuilt
 * descriptors filled with empty maps. BASE goes through assignProperties, so its property list is
 * set as well, while DERIVED sets only declaredProperties.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

@Suppress("unused")
class ComplexType : StructuredType() {
    var properties: PropertyCollection? = null

    @JvmField var declaredProperties: PropertyList = PropertyList.EMPTY

    @JvmField var facets: PropertyList = PropertyList.EMPTY

    @JvmField var staticValues: ComplexValue = ComplexValue.EMPTY

    /** The declared properties, which are also this type's property list. */
    fun assignProperties(properties: PropertyList) {
        declaredProperties = properties
        propertyList = properties
    }

    /**
     * A fixed code, the same for every instance.
     */
    override val baseTypeCode: Int get() { return 43 }

    /**
     * Counts the declared properties.
     */
    override val hasProperties: Boolean get() {
        val declaredProperties = this.declaredProperties
        return declaredProperties.size() != 0
    }

    /**
     * True whenever any base type is set, whatever its kind.
     */
    override fun hasBaseType(): Boolean = baseType != null

    override fun toString(): String {
        // The JSON text carries just two entries, @type and name, and the name entry is read from
        // namespace.
        val out = JsonObjectBuilder()
        val map = out.buffer
        map.put(StringValues.of("ComplexType"), "@type")
        map.put(StringValues.ofNullable(namespace), "name")
        return out.toString()
    }

    /**
     * Walks the baseType chain recursively and compares by identity. It returns false once the
     * chain ends or reaches a base that is not a ComplexType, so a type is not derived from
     * itself. Example: with C based on B and B based on A, C.isDerivedFrom(A) is true.
     */
    fun isDerivedFrom(other: ComplexType): Boolean {
        val d = this.baseType as? ComplexType ?: return false
        return if (d === other) true else d.isDerivedFrom(other)
    }

    companion object {
        @JvmField
        val BASE = ComplexType().also {
            val undefined = "undefined"
            it.name = undefined
            it.assignProperties(PropertyMap.EMPTY)
            it.namespace = undefined
            it.annotations = AnnotationMap.EMPTY
            it.keys = PropertyMap.EMPTY
            it.facets = PropertyMap.EMPTY
            it.navigationProperties = PropertyMap.EMPTY
            it.staticValues = ComplexValue.EMPTY
        }
        val DERIVED = ComplexType().also {
            it.name = "ComplexType"
            it.declaredProperties = PropertyMap.EMPTY
            it.namespace = "Edm.ComplexType"
            it.annotations = AnnotationMap.EMPTY
            it.keys = PropertyMap.EMPTY
            it.facets = PropertyMap.EMPTY
            it.navigationProperties = PropertyMap.EMPTY
            it.staticValues = ComplexValue.EMPTY
        }
    }
}
