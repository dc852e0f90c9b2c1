package app.common

import com.google.android.gms.internal.mlkit_vision_document_scanner.MetricStatistics
import odata.query.LongStatistics

/** The metrics registry (MetricStatistics) under the name the online provider's media upload uses. */
object MetricRegistry {
    fun timer(prefix: String, name: String): LongStatistics = MetricStatistics.timeMetric(prefix, name)
}
