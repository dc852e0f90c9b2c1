/*
 * Keeps one shared instance in a; its static block runs once at class initialization and nests
 * three r calls on k_2.class, adding 1, 2 and 3 from the innermost call outward.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class O_2 implements encoding.ValueEncoder {
    public static final O_2 a = new O_2();

    static {
        com.google.android.filament.utils.a_2.v(com.google.android.filament.utils.a_2.r(k_2.class,
                com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                        com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                new i(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Every call throws.
        if (value == null) {
            // For a null value the cast runs before throw null, so a context of the wrong type
            // gives ClassCastException instead of NullPointerException.
            encoding.EncodingContext encodingContext = (encoding.EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
