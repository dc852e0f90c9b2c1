/*
 * Keeps a shared encoder in a; its static block makes one r call on k_2.class with new i(1) and
 * passes the result to v.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class T0_2 implements encoding.ValueEncoder {
    public static final T0_2 a = new T0_2();

    static {
        com.google.android.filament.utils.a_2.v(com.google.android.filament.utils.a_2.r(k_2.class,
                new i(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Every call throws.
        if (value == null) {
            encoding.EncodingContext encodingContext = (encoding.EncodingContext) context;
            throw null;
        }
        // Non-null values of any type end here.
        throw new ClassCastException();
    }
}
