/*
 * Keeps a shared encoder in a whose accept never completes; when the class is first initialized,
 * the static block chains seven r calls on k_2.class, separated by h calls.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class P0_2 implements encoding.ValueEncoder {
    public static final P0_2 a = new P0_2();

    static {
        // The arguments read 1 at the innermost r up to 7 at the outermost h; if anything in this
        // chain throws, it surfaces as ExceptionInInitializerError, and later uses of the class
        // get NoClassDefFoundError.
        com.google.android.filament.utils.a_2.v(com.google.android.filament.utils.a_2.r(k_2.class,
                com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                        com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                        com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                                com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                                        com.google.android.filament.utils.a_2.h(com.google.android.filament.utils.a_2.r(k_2.class,
                                                                new i(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Every call throws.
        if (value == null) {
            // For a null value, context is cast first, so a context of the wrong type fails with
            // ClassCastException before throw null can raise NullPointerException.
            encoding.EncodingContext encodingContext = (encoding.EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
