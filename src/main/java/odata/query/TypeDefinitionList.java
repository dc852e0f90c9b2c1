package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

/**
 * Collection of TypeDefinition elements. It has no typed getter and no comparator override.
 */
public final class TypeDefinitionList extends ValueCollection
    implements Iterable<TypeDefinition>, KMappedMarker {

    static {
        new TypeDefinitionList(Integer.MIN_VALUE);
    }

    public TypeDefinitionList(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<TypeDefinition> iterator() {
        return new WrappedList<>(this).iterator();
    }
}
