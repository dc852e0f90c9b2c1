/*
 * Constructs a ProtoTypeAdapter from the given type together with that type's typeUrl and
 * sourceFile, and returns nothing.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

public abstract class S1 {
    public static final void a(proto.ProtoType type, String name) {
        FieldEncoding fieldEncoding = FieldEncoding.VARINT;
        Syntax syntax = Syntax.PROTO_2;
        new proto.ProtoTypeAdapter(type, type.typeUrl, type.sourceFile);
    }
}
