package odata.query;

import com.google.android.gms.internal.mlkit_vision_common.AggregationMethods;

/**
 * Aggregation method by name. DEFAULT is 0. Five method names go to AggregationMethods.of when the class loads.
 */
public final class AggregationMethod {

    public String name;

    public static final int DEFAULT = 0;

    static {
        AggregationMethods.of("sum");
        AggregationMethods.of("average");
        AggregationMethods.of("min");
        AggregationMethods.of("max");
        AggregationMethods.of("countdistinct");
    }
}
