/*
 * Iterable list of child XmlNode values held by ValueCollection, iterated through a WrappedList.
 * EMPTY is one shared instance, built once in the static initializer with capacity
 * Integer.MIN_VALUE.
 */
package app.xml;

import kotlin.jvm.internal.markers.KMappedMarker;

import odata.query.ValueCollection;

import odata.support.WrappedList;

import java.util.Iterator;

/**
 * A list of child XML nodes.
 */
public final class XmlChildList extends ValueCollection implements Iterable<XmlNode>, KMappedMarker {
    public static final XmlChildList EMPTY;

    public XmlChildList(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<XmlNode> iterator() {
        return new WrappedList(this).iterator();
    }

    static {
        XmlChildList xmlChildList = new XmlChildList(Integer.MIN_VALUE);
        EMPTY = xmlChildList;
    }
}
