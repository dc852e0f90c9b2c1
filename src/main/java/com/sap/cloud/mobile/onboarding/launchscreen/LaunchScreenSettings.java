package com.sap.cloud.mobile.onboarding.launchscreen;

import android.content.Intent;

import androidx.navigation.serialization.ActionHandlerSettings;

import com.sap.cloud.mobile.onboarding.utility.OnboardingType;

/**
 * This class specifies the settings for the {@link LaunchScreenActivity}. The activity fills it from the extras of
 * the Intent that started it.
 */
public final class LaunchScreenSettings extends ActionHandlerSettings {
    /**
     * The headline text displayed above the view flipper, e.g. the application name.
     */
    public String headline;

    /**
     * The title displayed on top of each image, acts as the title of the image.
     */
    public String[] titles;

    /**
     * The description displayed below the title, acts as the description of the image.
     */
    public String[] descriptions;

    /**
     * The array of image resource ids, used to display images in multiple views of a view flipper. An id of 0 hides the
     * image of that view.
     */
    public int[] imageResIds;

    /** The flip interval of the view flipper in milliseconds. */
    public int animationInterval;

    /**
     * Indicator of whether the demo button is shown and enabled.
     */
    public boolean demoEnabled;

    /**
     * The onboarding type. Standard onboarding starts the action handler, any other type opens the activation screen.
     */
    public OnboardingType onboardingType;

    /** URL of the terms of service shown in the footnote. */
    public String termsUrl;

    /**
     * URL of the privacy statement shown in the footnote.
     */
    public String privacyUrl;

    /** Text string displayed on the primary button, e.g. "Login", "Start", "Continue". */
    public String primaryButtonText;

    /** Text string displayed on the demo button, e.g. "Demo". */
    public String demoButtonText;

    /**
     * Fields keep the Java defaults (null, 0, false); the presenter then assigns its own defaults.
     */
    public LaunchScreenSettings() {
    }

    /**
     * Passes the intent to the superclass. The activity still assigns every field explicitly from
     * the extras after construction.
     */
    public LaunchScreenSettings(Intent intent) {
        super(intent);
    }
}
