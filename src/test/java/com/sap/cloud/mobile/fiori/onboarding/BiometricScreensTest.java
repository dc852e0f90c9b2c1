/*
 * Checks that the enable-biometric screen passes each button tap to the listener set for it and
 * turns the footnote URL into exactly one link span. Both taps log into one string, so the
 * assertion also proves their order: it reads "enable skip" only if the enable listener fired
 * first.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiometricScreensTest {
    @Test
    public void enableScreenLinksTheFootnoteAndHandsOnTheButtonTaps() {
        EnableBiometricScreen screen = new EnableBiometricScreen(ApplicationProvider.getApplicationContext(), null);
        StringBuilder taps = new StringBuilder();
        screen.setEnableButtonClickListener(v -> taps.append("enable "));
        screen.setSkipButtonClickListener(v -> taps.append("skip"));
        screen.setFootnoteUrls("https://example.com/privacy");

        screen.getEnableButton().performClick();
        screen.getSkipButton().performClick();
        assertEquals("enable skip", taps.toString());
        // The footnote's text is cast to Spanned; plain unstyled text here would make the cast
        // throw ClassCastException.
        Spanned footnote = (Spanned) screen.getFootnoteLabel().getText();
        URLSpan[] links = footnote.getSpans(0, footnote.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.com/privacy", links[0].getURL());
    }
}
