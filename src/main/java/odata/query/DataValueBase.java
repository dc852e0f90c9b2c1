package odata.query;

/**
 * Adds isDone and finish for subclasses to define.
 */
public abstract class DataValueBase extends DataValue {
    public abstract boolean isDone();

    public abstract void finish();
}
