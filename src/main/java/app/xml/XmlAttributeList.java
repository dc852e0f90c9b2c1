/*
 * List of XmlAttribute entries built on ValueCollection's untypedList. add appends, and
 * getAttribute and get read by index with a type check. Iteration goes through a WrappedList over
 * this collection.
 */
package app.xml;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import kotlin.jvm.internal.markers.KMappedMarker;

import odata.query.ValueCollection;

import odata.support.StringUtils;
import odata.support.WrappedList;

import java.util.Iterator;

public final class XmlAttributeList extends ValueCollection implements Iterable<XmlAttribute>, KMappedMarker {
    public XmlAttributeList(int capacity) {
        super(capacity);
    }

    public final XmlAttribute getAttribute(int index) {
        Object value = this.untypedList.get(index);
        // instanceof is false for null too, so a null or foreign entry makes getAttribute throw
        // the exception built by StringUtils.castException.
        if (!(value instanceof XmlAttribute)) {
            int ignored = CastException.defaultCode;
            throw StringUtils.castException(value, "com.sap.cloud.mobile.kotlin.odata.xml.XmlAttribute");
        }
        return (XmlAttribute) value;
    }

    /** The entry at index (getAttribute). */
    public final XmlAttribute get(int index) {
        // Gives the same result and exceptions as getAttribute.
        return getAttribute(index);
    }

    /** Appends an entry. */
    public final void add(XmlAttribute item) {
        this.untypedList.add(item);
    }

    @Override
    public final Iterator<XmlAttribute> iterator() {
        return new WrappedList(this).iterator();
    }

    static {
        new XmlAttributeList(Integer.MIN_VALUE);
    }
}
