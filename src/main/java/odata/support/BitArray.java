/*
 * Fixed-length boolean array wrapper, all false initially; EMPTY has length zero.
 */
package odata.support;

public final class BitArray {
    public static final BitArray EMPTY = new BitArray(0);
    public final boolean[] values;

    public BitArray(int i) {
        this.values = new boolean[i];
    }
}
