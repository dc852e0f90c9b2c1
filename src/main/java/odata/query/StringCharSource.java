package odata.query;

/**
 * Reads text from position up to, but not including, limit.
 */
public final class StringCharSource extends CharSource {
    public int limit;
    public int position;
    public String text;

    /** The first position (position), as the provider's error parsing sets it. */
    public final int getStart() { return position; }
    public final void setStart(int value) { position = value; }

    /** The end position (limit). */
    public final int getEnd() { return limit; }
    public final void setEnd(int value) { limit = value; }

    @Override
    public final boolean isStreamBased() {
        return true;
    }

    @Override
    public final String readAll() {
        if (this.position == 0 && this.limit >= this.text.length()) {
            // Nothing has been read yet and the limit covers the whole text, so the whole text is
            // returned without reading it char by char.
            return this.text;
        }
        return super.readAll();
    }

    @Override
    public final int read() {
        int position = this.position;
        if (position < this.limit) {
            this.position = position + 1;
            return this.text.charAt(position);
        }
        return -1;
    }

    @Override
    public final void unread(char ch) {
        // ch is not checked; only position steps back, and never below 0.
        int position = this.position;
        if (position != 0) {
            this.position = position - 1;
        }
    }
}
