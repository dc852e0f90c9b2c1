/*
 * Provides one shared object encoder. Its static setup assembles a four-level nested Protobuf
 * property map, with a tag 1 config innermost that is passed through withTag with 2, 3 and 4
 * moving outward, each level keyed on Protobuf.class.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.filament.utils.ProtoUtils;

public final class ProtoEncoderFour implements encoding.ObjectEncoder {
    public static final ProtoEncoderFour INSTANCE;

    static {
        ProtoEncoderFour protoEncoderFour = new ProtoEncoderFour();
        Class<Protobuf> cls = Protobuf.class;
        Class<Protobuf> cls1 = Protobuf.class;
        Class<Protobuf> cls2 = Protobuf.class;
        INSTANCE = protoEncoderFour;
        ProtoUtils.build(ProtoUtils.createMap(Protobuf.class,
                ProtoUtils.withTag(ProtoUtils.createMap(cls2,
                ProtoUtils.withTag(ProtoUtils.createMap(cls1,
                ProtoUtils.withTag(ProtoUtils.createMap(cls, new ProtobufTagConfig(1)), 2)), 3)),
                4)));
    }

    // Encoding this type always fails.
    @Override
    public final void encode(Object obj, Object obj2) {
        // Null input throws NullPointerException once obj2 has been cast to an encoder context;
        // non-null input throws ClassCastException.
        if (obj == null) {
            encoding.ObjectEncoderContext objectEncoderContext = (encoding.ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
