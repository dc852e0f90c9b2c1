package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;
import android.widget.TextView;

/**
 * Styling of the onboarding screens' primary buttons.
 */
public final class o4 {
    private o4() {}

    /** Shows the button's label as written, not in capitals. */
    public static void a(TextView button, Context context) {
        if (button != null) button.setAllCaps(false);
    }
}
