package analytics

/** The comments of a purchase requisition were fetched. */
object FetchPrCommentsSuccessEvent : AnalyticsEvent("fetchPrCommentsSuccess")
