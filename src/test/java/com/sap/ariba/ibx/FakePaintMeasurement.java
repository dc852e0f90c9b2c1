package com.sap.ariba.ibx;

import android.graphics.Paint;

import java.util.Objects;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

/**
 * Stand-in for the native text-measurement comparison of two paints, which Robolectric's legacy graphics (the
 * start command's and the tests') leave out: there every paint differs from its own copy, so a TextView refuses any
 * PrecomputedText, even one built with its own parameters (fiori's KeyValueCell sets its value that way). Two paints
 * measure text alike when the text settings that the legacy paint keeps are equal; a copy keeps the text size and
 * typeface too, as on a device. Registered for every Robolectric test and the start command in
 * src/test/resources/robolectric.properties.
 */
@Implements(Paint.class)
public class FakePaintMeasurement extends ShadowPaint {
    @RealObject private Paint real;

    @Implementation
    @Override
    protected void __constructor__(Paint other) {
        super.__constructor__(other);
        setTextSize(other.getTextSize());
        setTypeface(other.getTypeface());
    }

    @Implementation
    protected boolean equalsForTextMeasurement(Paint other) {
        return real.getTextSize() == other.getTextSize() && real.getTextScaleX() == other.getTextScaleX()
                && real.getTextSkewX() == other.getTextSkewX() && real.getLetterSpacing() == other.getLetterSpacing()
                && real.getWordSpacing() == other.getWordSpacing() && real.getFlags() == other.getFlags()
                && Objects.equals(real.getTypeface(), other.getTypeface())
                && Objects.equals(real.getTextLocales(), other.getTextLocales());
    }
}
