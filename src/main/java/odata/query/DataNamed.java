package odata.query;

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
        return format(true).toString();
    }
}
