/*
 * Keeps a single encoder instance in a; at class initialization the static block makes three
 * nested r calls on k_2.class, with 1, 2 and 3 added from the innermost call outward.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class Q0_2 implements encoding.ValueEncoder {
    public static final Q0_2 a = new Q0_2();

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
            encoding.EncodingContext encodingContext = (encoding.EncodingContext) context;
            // The cast above runs first, so a context of the wrong type gives ClassCastException;
            // otherwise throw null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
