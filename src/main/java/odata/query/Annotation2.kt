/*
 * Holds one annotation, made of a term, an optional qualifier and an optional value. It renders
 * the annotation as a JSON object and leaves out the qualifier key when there is none.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

/**
 * OData annotation.
 */
class Annotation2 {

    lateinit var term: CategoryOptions

    var qualifier: String? = null

    var value: DataValue? = null

    var annotations: AnnotationMap? = null

    /**
     * The value is read once into a local, so the null check and the return see the same reading.
     * When it is null, the term's value is used, so term must be set.
     */
    fun effectiveValue(): DataValue {
        val value = value
        return value ?: term.value
    }

    override fun toString(): String {
        val builder = JsonObjectBuilder()
        val map = builder.buffer
        map.put(StringValues.of("Annotation"), "@type")
        map.put(term, "term")
        val qualifier = qualifier
        if (qualifier != null) {
            map.put(StringValues.ofNullable(qualifier), "qualifier")
        }
        map.put(effectiveValue(), "value")
        return builder.toString()
    }
}
