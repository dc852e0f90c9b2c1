package adapters;

import app.config.load.LoadResult;

/**
 * A configuration provider's answer (kind 3) as the configuration loader reads it: whether it
 * succeeded, the data it found, or the error it ended with.
 */
public final class ClickListenerAdapter {
    public final int kind;
    public boolean success;
    public Object data;
    public Object error;

    public ClickListenerAdapter(int kind) {
        this.kind = kind;
    }

    /** A failed answer, ending with {@code error}. */
    public ClickListenerAdapter(LoadResult error) {
        this(3);
        this.success = false;
        this.error = error;
    }
}
