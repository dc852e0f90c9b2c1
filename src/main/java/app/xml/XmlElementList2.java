/*
 * Element list on ValueCollection with only construction and iteration. Its iterator is raw, so
 * callers cast each item themselves. EMPTY is one instance shared by all users, created once in
 * the static initializer.
 */
package app.xml;

import kotlin.jvm.internal.markers.KMappedMarker;

import odata.query.ValueCollection;

import odata.support.WrappedList;

import java.util.Iterator;

/**
 * A list of XML elements.
 */
public final class XmlElementList2 extends ValueCollection implements Iterable, KMappedMarker {
    public static final XmlElementList2 EMPTY;

    public XmlElementList2(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    static {
        XmlElementList2 xmlElementList = new XmlElementList2(Integer.MIN_VALUE);
        EMPTY = xmlElementList;
    }
}
