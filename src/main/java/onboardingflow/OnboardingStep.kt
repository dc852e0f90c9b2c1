package onboardingflow

/**
 * The settings of one onboarding screen. The launcher hands them to the flow in the order the
 * screens run; each screen picks the settings of its own type.
 */
interface OnboardingStep
