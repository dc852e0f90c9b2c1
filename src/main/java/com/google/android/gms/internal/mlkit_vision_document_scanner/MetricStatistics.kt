package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.LongStatistics

/**
 * The OData client's metrics (not an ML Kit class): one LongStatistics per metric name under a prefix such as
 * "online:" plus the service id, shared by everyone who asks for that name.
 */
object MetricStatistics {
    private val metrics = HashMap<String, LongStatistics>()

    /** The time metric of the name under the prefix. */
    @JvmStatic fun timeMetric(prefix: String, name: String): LongStatistics = metric(prefix, name)

    /** The metric of the name under the prefix, whose values are counted in the unit (such as "BYTE"). */
    @JvmStatic fun unitMetric(prefix: String, name: String, unit: String): LongStatistics = metric(prefix, name)

    private fun metric(prefix: String, name: String): LongStatistics =
        synchronized(metrics) { metrics.getOrPut("$prefix.$name") { LongStatistics() } }
}
