/*
 * Fixed-length int array wrapper, zero-filled initially; EMPTY has length zero.
 */
package odata.support;

public class IntArray {
    public static final IntArray EMPTY = new IntArray(0);
    public final int[] values;

    public IntArray(int i) {
        this.values = new int[i];
    }
}
