/*
 * Keeps a shared encoder instance in a, built before the static block runs; the block nests five r
 * calls on k_2.class, adding 1 through 5 from the inside out.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class P_2 implements encoding.ValueEncoder {
    public static final P_2 a = new P_2();

    static {
        // If any call in the chain throws, class initialization fails with
        // ExceptionInInitializerError, and any later access to a throws NoClassDefFoundError.
        com.google.android.filament.utils.a_2.v(com.google.android.filament.utils.a_2.r(k_2.class,
                com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                        com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                        com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                                new i(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Every call throws.
        if (value == null) {
            encoding.EncodingContext encodingContext = (encoding.EncodingContext) context;
            // Reached only when the context cast succeeded; throw null then raises
            // NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
