package odata.query;

import com.google.android.gms.internal.mlkit_vision_common.A4_2;

/**
 * Aggregation method by name. DEFAULT is 0. Five method names go to A4_2.a when the class loads.
 */
public final class AggregationMethod {

    public String name;

    public static final int DEFAULT = 0;

    static {
        A4_2.a("sum");
        A4_2.a("average");
        A4_2.a("min");
        A4_2.a("max");
        A4_2.a("countdistinct");
    }
}
