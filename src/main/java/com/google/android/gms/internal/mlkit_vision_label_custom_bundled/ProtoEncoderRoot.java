/*
 * Provides one shared object encoder whose static setup builds a single-level Protobuf property
 * map holding a tag 1 config, with no withTag wrapping.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.filament.utils.ProtoUtils;

public final class ProtoEncoderRoot implements encoding.ObjectEncoder {
    public static final ProtoEncoderRoot INSTANCE;

    static {
        ProtoEncoderRoot protoEncoderRoot = new ProtoEncoderRoot();
        INSTANCE = protoEncoderRoot;
        ProtoUtils.build(ProtoUtils.createMap(Protobuf.class, new ProtobufTagConfig(1)));
    }

    // Encoding this type always fails.
    @Override
    public final void encode(Object obj, Object obj2) {
        // Null input throws NullPointerException after casting obj2; anything else throws
        // ClassCastException.
        if (obj == null) {
            encoding.ObjectEncoderContext objectEncoderContext = (encoding.ObjectEncoderContext)obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
