package model

import app.screen.ResultData

/** The outcome of a site (realm) switch during onboarding, as the site selection screen observes it. */
abstract class RealmSwitchState

/** No switch asked for yet. */
object RealmEmpty : RealmSwitchState()

/** The switch succeeded: the flow goes on to fetching the user. */
object RealmLoading : RealmSwitchState()

/** The switch failed. */
object RealmIdle : RealmSwitchState()

/** The site cannot be used: the user has to start again. */
object RealmError : RealmSwitchState()

/** One site the user may choose: the default one is preselected. */
data class RealmItem(
    val name: String,
    val selected: Boolean,
    val isDefault: Boolean
)

/** The sites the user can reach. */
data class RealmUiData(val allAccessibleSites: List<RealmItem>) : ResultData
