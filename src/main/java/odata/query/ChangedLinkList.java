/*
 * A list of ChangedLink values kept in the inherited untyped storage, with a checked getter by
 * position and iteration through a WrappedList view.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class ChangedLinkList extends ValueCollection implements Iterable, KMappedMarker {
    /**
     * Shared empty list, built with the Integer.MIN_VALUE capacity that the bag classes in this
     * package treat as having no storage of their own.
     */
    public static final ChangedLinkList EMPTY = new ChangedLinkList(Integer.MIN_VALUE);

    public ChangedLinkList(int capacity) {
        super(capacity);
    }

    /**
     * Throws the cast error naming ChangedLink when the slot holds anything else, null included,
     * since null fails the instanceof test.
     */
    public final ChangedLink getChangedLink(int index) {
        Object value = this.untypedList.get(index);
        if (!(value instanceof ChangedLink)) {
            int castCode = CastException.defaultCode;
            throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ChangedLink");
        }
        return (ChangedLink) value;
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}
