package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public abstract class P2_2 {
    // Packs the raw bits of x into the high half and of y into the low half of a long.
    public static final long a(float x, float y) {
        // The mask stops a negative y, such as -1.0f, from sign-extending over the bits of x.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L);
    }
}
