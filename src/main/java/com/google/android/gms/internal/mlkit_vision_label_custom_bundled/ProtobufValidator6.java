/*
 * Exposes one shared encoder instance; loading the class also runs a fixed a_2 call chain once.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.filament.utils.a_2;

public final class ProtobufValidator6 implements encoding.ObjectEncoder {
    public static final ProtobufValidator6 INSTANCE = new ProtobufValidator6();

    static {
        // Inside out: i(1) passes through a_2.r with k_2.class and a_2.h with 2, again with 3,
        // then a final a_2.r and a_2.v.
        a_2.v(a_2.r(k_2.class, a_2.h(a_2.r(k_2.class, a_2.h(a_2.r(k_2.class, new i(1)), 2)), 3)));
    }

    @Override // encoding.ObjectEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            encoding.EncoderContext encoderContext = (encoding.EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
