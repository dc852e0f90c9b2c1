package odata.query;

/**
 * Fixed-length array of DataValue slots, all null at first. EMPTY has length 0.
 */
public final class ExpressionArray {
    public ExpressionArray(final int size) {
        final DataValue[] items = new DataValue[size];
        this.items = items;
    }

    public final DataValue[] items;

    public static final ExpressionArray EMPTY = new ExpressionArray(0);
}
