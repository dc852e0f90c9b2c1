package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.MetricStatistics

/**
 * The counters of one service that the online provider records into (in the metrics registry, under
 * "online:" and the service name).
 */
class ServiceMetrics private constructor(name: String) {
    /** How many next links the provider followed to complete a paged list. */
    val onlineFollowedNextCount_: TimingMetric = MetricStatistics.timeMetric("online:$name", "followedNextCount")

    /** The counters (this), as the provider reaches them. */
    val counters: ServiceMetrics get() = this

    fun metrics(): ServiceMetrics = this

    companion object {
        private val byName = HashMap<String, ServiceMetrics>()

        fun of(name: String): ServiceMetrics = synchronized(byName) { byName.getOrPut(name) { ServiceMetrics(name) } }
    }
}
