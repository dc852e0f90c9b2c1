package onboardingflow

import com.google.common.reflect.m_2

/** The welcome screen, with its texts (title b, message c, button label d). */
class WelcomeStep(val texts: m_2) : OnboardingStep
