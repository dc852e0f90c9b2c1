/*
 * Running count, minimum and maximum of long values, updated under the object's lock.
 */
package odata.query;

public final class LongStatistics {

    public long count;

    public long min;

    public long max;

    public LongStatistics() { }

    /**
     * The first value sets both min and max, so their starting zeros never count. Example:
     * recording 5, 3 and 9 gives count 3, min 3 and max 9.
     */
    public final void record(final long value) {
        synchronized (this) {
            ++this.count;
            if (this.count == 1L) {
                this.min = value;
                this.max = value;
            }
            else {
                if (value < this.min) {
                    this.min = value;
                }
                if (value > this.max) {
                    this.max = value;
                }
            }
        }
    }

    /** Records the value (record). */
    public final void add(final long value) {
        record(value);
    }

    public static final RawJsonWriter DEFAULT_BUFFER = new RawJsonWriter(16);
}
