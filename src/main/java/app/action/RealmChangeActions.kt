package app.action

/** The user's info was loaded (after a site change). */
object FetchUserInfoSetSuccess : NamedAction("fetchUserInfoSetSuccess")

/** The user is a buyer on the site they changed to. */
object HasBuyerPersona : NamedAction("hasBuyerPersona")
