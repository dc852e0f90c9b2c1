/*
 * START_NANOS records System.nanoTime once, when the class first initializes; DEFAULT_VALUE is 0.
 */
package odata.support;

public abstract class TimeConstants {
    public static final int DEFAULT_VALUE;
    public static final long START_NANOS;

    static {
        DEFAULT_VALUE = 0;
        START_NANOS = System.nanoTime();
    }
}
