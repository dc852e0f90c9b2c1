/*
 * List of double coordinates with a typed read, an append, a Well-Known Text renderer and a copy.
 * toWkt formats each coordinate with StringUtils.doubleToString and joins them with single spaces.
 * It adds the keyword and the parentheses only when asked to.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.DataDoubles;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.ByteCharBuffer;
import odata.support.StringUtils;
import odata.support.TypedElementList;
import odata.support.UntypedList;

/**
 * Ordered list of double coordinates. They are written with DataDoubles.of and read with DataDoubles.valueOf.
 */
public final class CoordinateList extends ValueCollection
    implements Iterable<Double>, KMappedMarker {

    static {
        new CoordinateList(Integer.MIN_VALUE);
    }

    public CoordinateList(final int capacity) {
        super(capacity);
    }

    public final double getCoordinate(final int index) {
        return DataDoubles.valueOf(this.untypedList.get(index));
    }

    public final void addCoordinate(final double value) {
        this.untypedList.add(DataDoubles.of(value));
    }

    @Override
    public final Iterator<Double> iterator() {
        return new TypedElementList<Double>(this, 0).iterator();
    }

    /** The point's Well-Known Text: "Point(x y)" with the keyword, else "x y". */
    public final String toWkt(final boolean wkt) {
        return toWkt(wkt, false);
    }

    /**
     * The two flags choose the frame. wkt true gives Point(x y), wkt false with crs_unspecified
     * true gives (x y), and both false give the bare x y; crs_unspecified changes nothing once wkt
     * is true.
     */
    public final String toWkt(final boolean wkt, final boolean crs_unspecified) {
        final ByteCharBuffer s = new ByteCharBuffer(1, (byte) 0);
        s.appendString(wkt ? "Point" : "");
        if (wkt || crs_unspecified) {
            s.appendString("(");
        }
        // Sized to the coordinate count; for a two-coordinate point the list holds two strings,
        // which are joined with one space between them.
        final StringList coords = new StringList(this.size());
        for (int i = 0, n = this.size(); i < n; ++i) {
            coords.add(StringUtils.doubleToString(this.getCoordinate(i)));
        }
        s.appendString(coords.join(" ", null));
        if (wkt || crs_unspecified) {
            s.appendString(")");
        }
        return s.toString();
    }

    @Override
    public final DataValue copy() {
        // The new list gets a capacity of exactly end minus start, and addRange then fills it from
        // this list's backing list.
        final UntypedList list = this.untypedList;
        final int start = list.startIndex(0);
        final int end = list.endIndex(Integer.MAX_VALUE);
        final ValueCollection collection = new CoordinateList(end - start);
        collection.untypedList.addRange(list, start, end);
        return collection;
    }

    public static final int NONE = 0;
}
