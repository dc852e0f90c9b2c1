package odata.query;

/**
 * Only holds the shared Companion instance.
 */
public abstract class DataValues {
    public static final DataValuesCompanion Companion = new DataValuesCompanion();
}
