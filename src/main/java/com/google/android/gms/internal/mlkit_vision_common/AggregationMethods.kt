package com.google.android.gms.internal.mlkit_vision_common

import odata.query.AggregationMethod

/** The OData client's aggregation-method helper (not an ML Kit class). */
object AggregationMethods {
    /** The aggregation method of the given name. */
    @JvmStatic fun of(name: String): AggregationMethod = AggregationMethod().also { it.name = name }
}
