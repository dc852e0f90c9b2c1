/*
 * IntArray subclass that adds nothing beyond passing the length through to IntArray.
 */
package odata.support;

public final class ExtendedIntArray extends IntArray {
    public ExtendedIntArray(int i) {
        super(i);
    }
}
