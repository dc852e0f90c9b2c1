package app.player.base

import analytics.AnalyticsEvent

/** An analytics event to report; it leaves the state as it is. */
data class DispatchAction(val event: AnalyticsEvent) : LineItemDetailsAction()
