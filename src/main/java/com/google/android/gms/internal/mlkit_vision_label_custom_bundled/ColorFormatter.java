/*
 * Formats a packed color as an rgba(...) string, with alpha scaled to the range 0 to 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import android.graphics.Color;

import java.util.Locale;

public abstract class ColorFormatter {
    public static String toRgbaString(int color) {
        int sdkVersion = platform.PlatformInfo.sdkVersion;
        // US locale keeps a dot as the decimal point; alpha 128 gives 128/255.0, printed as 0.502.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Integer.valueOf(Color.red(color)), Integer.valueOf(Color.green(color)), Integer.valueOf(Color.blue(color)), Double.valueOf(Color.alpha(color) / 255.0d));
    }
}
