package app.common

import com.google.android.gms.internal.mlkit_vision_document_scanner.k_2
import odata.query.LongStatistics

/** The metrics registry (k_2) under the name the online provider's media upload uses. */
object MetricRegistry {
    fun timer(prefix: String, name: String): LongStatistics = k_2.b(prefix, name)
}
