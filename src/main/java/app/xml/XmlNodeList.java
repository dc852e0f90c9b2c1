/*
 * List of XmlNode entries built on ValueCollection's untypedList. add appends, and getNode and get
 * read by index with a type check. Iteration goes through a WrappedList over this collection.
 */
package app.xml;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import kotlin.jvm.internal.markers.KMappedMarker;

import odata.query.ValueCollection;

import odata.support.StringUtils;
import odata.support.WrappedList;

import java.util.Iterator;

/**
 * A list of XML nodes.
 */
public final class XmlNodeList extends ValueCollection implements Iterable<XmlNode>, KMappedMarker {
    public XmlNodeList(int capacity) {
        super(capacity);
    }

    public final XmlNode getNode(int index) {
        Object value = this.untypedList.get(index);
        // instanceof is false for null too, so a null or non-node entry makes getNode throw the
        // exception from StringUtils.castException.
        if (!(value instanceof XmlNode)) {
            int ignored = CastException.defaultCode;
            throw StringUtils.castException(value, "com.sap.cloud.mobile.kotlin.odata.xml.XmlNode");
        }
        return (XmlNode) value;
    }

    /** The entry at index (getNode). */
    public final XmlNode get(int index) {
        // Gives the same result and exceptions as getNode.
        return getNode(index);
    }

    /** Appends an entry. */
    public final void add(XmlNode item) {
        this.untypedList.add(item);
    }

    @Override
    public final Iterator<XmlNode> iterator() {
        return new WrappedList(this).iterator();
    }

    static {
        new XmlNodeList(Integer.MIN_VALUE);
    }
}
