package host

/**
 * The activity that hosts the onboarding screens (OnboardingActivity); it declares no members.
 */
interface OnboardingHost
