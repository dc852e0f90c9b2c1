package analytics

/** Loading the requisitions (or their count) failed. */
object FetchRequisitionsFailedEvent : AnalyticsEvent("fetchRequisitionsFailed")
