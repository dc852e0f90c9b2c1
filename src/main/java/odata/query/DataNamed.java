package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.v4_2;

/**
 * Named value with an id; format may leave out the namespace.
 */
public abstract class DataNamed extends DataCollection {
    public int id;
    public String name;

    public abstract String format(boolean skipNamespace);

    /** A named value holds no entries of its own. */
    @Override
    public odata.support.UntypedMap getItems() {
        return odata.support.UntypedMap.EMPTY;
    }

    @Override
    public final String toString() {
        return v4_2.e(this).toString();
    }
}
