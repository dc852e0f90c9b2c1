/*
 * Provides one shared object encoder whose static setup builds a two-level Protobuf property map:
 * a tag 1 config passed through withTag with 2.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.filament.utils.ProtoUtils;

public final class ProtoEncoderTwo implements encoding.ObjectEncoder {
    public static final ProtoEncoderTwo INSTANCE;

    static {
        ProtoEncoderTwo protoEncoderTwo = new ProtoEncoderTwo();
        Class<Protobuf> cls = Protobuf.class;
        INSTANCE = protoEncoderTwo;
        ProtoUtils.build(ProtoUtils.createMap(Protobuf.class,
                ProtoUtils.withTag(ProtoUtils.createMap(cls, new ProtobufTagConfig(1)), 2)));
    }

    // Encoding this type always fails.
    @Override
    public final void encode(Object obj, Object obj2) {
        // Null input throws NullPointerException after obj2 is cast to an encoder context;
        // non-null input throws ClassCastException.
        if (obj == null) {
            encoding.ObjectEncoderContext objectEncoderContext = (encoding.ObjectEncoderContext)obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
