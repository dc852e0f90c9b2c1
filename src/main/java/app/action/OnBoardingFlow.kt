package app.action

/** The user chose to sign in: the onboarding flow starts. */
object OnBoardingFlow : NamedAction("onBoardingFlow")
