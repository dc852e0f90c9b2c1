/*
 * Collection of action imports that can be walked with a for-each loop as ActionImport elements.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class ActionImportList extends ValueCollection
    implements Iterable<ActionImport>, KMappedMarker {

    static {
        new ActionImportList(Integer.MIN_VALUE);
    }

    public ActionImportList(final int capacity) {
        super(capacity);
    }

    /**
     * Builds a fresh WrappedList over this collection on each call and returns that list's
     * iterator.
     */
    @Override
    public final Iterator<ActionImport> iterator() {
        return new WrappedList<ActionImport>(this).iterator();
    }
}
