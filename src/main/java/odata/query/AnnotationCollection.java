/*
 * Collection of Annotation2 values with for-each iteration, ANNOTATION as its default comparer and
 * an index read that checks each element's class.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class AnnotationCollection extends ValueCollection
    implements Iterable<Annotation2>, KMappedMarker {

    static {
        new AnnotationCollection(Integer.MIN_VALUE);
    }

    public AnnotationCollection(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<Annotation2> iterator() {
        return new WrappedList<Annotation2>(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.ANNOTATION;
    }

    /**
     * A null slot, or anything that is not an Annotation2, throws the StringUtils cast error
     * instead of returning null.
     */
    public final Annotation2 getAnnotation(final int index) {
        final Object object = this.untypedList.get(index);
        if (object instanceof Annotation2) {
            return (Annotation2) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.Annotation");
        }
    }
}
