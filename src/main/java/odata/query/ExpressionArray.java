package odata.query;

/**
 * Fixed-length array of EdmValue slots, all null at first. EMPTY has length 0.
 */
public final class ExpressionArray {
    public ExpressionArray(final int size) {
        final EdmValue[] items = new EdmValue[size];
        this.items = items;
    }

    public final EdmValue[] items;

    public static final ExpressionArray EMPTY = new ExpressionArray(0);
}
