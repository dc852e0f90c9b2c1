package odata.query

/** A metric that times or sizes the provider's requests: its LongStatistics (count, min, max). */
typealias TimingMetric = LongStatistics

/** A metric of the provider (LongStatistics). */
typealias Metric = LongStatistics
