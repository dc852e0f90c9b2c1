package odata.query;

/**
 * Adds isDone, next and finish for subclasses to define.
 */
public abstract class DataValueBase extends DataValue {
    public abstract boolean isDone();

    /** Moves to the next item of the stream; false once there is none. */
    public abstract boolean next();

    public abstract void finish();
}
