package app.action

/** The app is reset: the session is cleared for a new onboarding. */
object ResettingFlow : NamedAction("resettingFlow")
