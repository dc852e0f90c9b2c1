/*
 * Callback with two outcomes: a retrieved Typeface with a synchronous flag, or a failure reason
 * code.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import android.graphics.Typeface;

public abstract class UnsignedByteValue {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);
}
