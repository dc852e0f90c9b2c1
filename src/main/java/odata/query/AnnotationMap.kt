/*
 * Keeps annotations in an untyped map keyed by term name, or by term name, '#' and qualifier when
 * a qualifier is set, so put and getAnnotation share one key form. getItems exposes the map,
 * toList turns each entry into a NamedAnnotation named by its key, and copyAnnotations copies the
 * values into an AnnotationCollection.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class AnnotationMap : DataCollection {
    /**
     * Starts as the shared UntypedMap.EMPTY; only the Int.MIN_VALUE capacity, used for EMPTY,
     * keeps it.
     */
    var map: UntypedMap = UntypedMap.EMPTY

    constructor(capacity: Int) {
        if (capacity != Int.MIN_VALUE) map = UntypedMap(capacity)
    }

    constructor() : this(16)

    companion object {
        val EMPTY = AnnotationMap(Int.MIN_VALUE)
    }

    override fun getItems(): UntypedMap = map

    fun toList(): TypeDefinitionList {
        val source = map
        val list = TypeDefinitionList(source.content.size)
        val iterator = source.entryIterator()
        while (iterator.advance()) {
            val key = iterator.key as String
            val item = iterator.value
            if (item !is Annotation2) {
                throw StringUtils.castException(item, "com.sap.cloud.mobile.kotlin.odata.Annotation")
            }
            list.untypedList.add(
                (NamedAnnotation()).also {
                    it.name = ""
                    it.annotation = item
                    it.name = key
                })
        }
        return list
    }

    fun put(annotation: Annotation2) {
        val qualifier = annotation.qualifier
        if (qualifier != null)
            // UntypedMap.put takes the value first and the key second; an annotation of term T
            // with qualifier Q is stored under "T#Q", and another with the same pair gets the same
            // key.
            map.put(annotation, annotation.term.name + "#" + qualifier)
        else
            map.put(annotation, annotation.term.name)
    }

    fun getAnnotation(key: String): Annotation2? {
        val item = map.get(key)
        if (item != null) {
            if (item !is Annotation2) {
                throw StringUtils.castException(item, "com.sap.cloud.mobile.kotlin.odata.Annotation")
            }
            return item
        }
        return null
    }

    fun copyAnnotations(): AnnotationCollection {
        val collection = AnnotationCollection(size())
        val list = collection.untypedList
        map.addValuesTo(list)
        return collection
    }
}
