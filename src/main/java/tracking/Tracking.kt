package tracking

import app.action.NamedAction

/** The screens' analytics tracker: the app's action logger. */
typealias AnalyticsTracker = app.action.Logger2

/** The action logger under the name the requisitions screen injects it by. */
typealias Logger = app.action.Logger2

/** The requisitions entry of the main toolbar was tapped. */
object RequisitionsTabsClickedEvent : NamedAction("requisitionsTabsClicked")

/** The cart entry of the main toolbar was tapped. */
object CartClickedEvent : NamedAction("cartClicked")
