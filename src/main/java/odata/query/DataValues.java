package odata.query;

/**
 * Only holds the shared Companion instance.
 */
public abstract class DataValues {
    public static final DataValuesCompanion Companion = new DataValuesCompanion();

    /** The evaluator of property paths that the entity comparer uses. */
    public static final PathEvaluator EMPTY = new PathEvaluator();
}
