package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

/**
 * Collection of NamedAnnotation elements. It has no typed getter and no comparator override.
 */
public final class TypeDefinitionList extends ValueCollection
    implements Iterable<NamedAnnotation>, KMappedMarker {

    static {
        new TypeDefinitionList(Integer.MIN_VALUE);
    }

    public TypeDefinitionList(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<NamedAnnotation> iterator() {
        return new WrappedList<NamedAnnotation>(this).iterator();
    }
}
