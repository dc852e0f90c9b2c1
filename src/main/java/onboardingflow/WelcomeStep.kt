package onboardingflow

import com.google.common.reflect.ScreenTexts

/** The welcome screen, with its texts (title, message, button label). */
class WelcomeStep(val texts: ScreenTexts) : OnboardingStep
