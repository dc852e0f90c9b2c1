/*
 * Holds the class-to-encoder tables and turns a root EncodableMessage into protobuf bytes. It runs
 * the registered encoder against a fresh ProtobufDataEncoderContext that writes to an in-memory
 * buffer. The context receives the same map objects, so encoders registered before encode are
 * visible to it.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class ProtobufEncoderRegistry implements encoderconfig.EncoderConfig {
    final public HashMap objectEncoders;
    final public HashMap valueEncoders;
    final public ProtobufFallbackEncoder fallbackEncoder;

    public ProtobufEncoderRegistry(HashMap objectEncoders, HashMap valueEncoders, ProtobufFallbackEncoder fallbackEncoders) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoders;
    }
    /**
     * Starts with empty tables and the shared fallback encoder.
     */
    public ProtobufEncoderRegistry() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.fallbackEncoder = ProtobufFallbackEncoder.FALLBACK_ENCODER;
    }

    /**
     * Registering an object encoder removes any value encoder for the same class, so that class is
     * no longer in the value table; returns this for chaining.
     */
    @Override
    public encoderconfig.EncoderConfig registerEncoder(Class cls, encoding.ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    /**
     * The root encoder is called directly, so its fields go into the buffer with no outer key or
     * length prefix. It is looked up by EncodableMessage.class rather than the argument's runtime
     * class, and a missing entry throws EncodingException.
     */
    public byte[] encode(com.google.android.gms.internal.mlkit_vision_label_custom_bundled.EncodableMessage encodableMessage) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            HashMap protobufDataEncoderContexts = this.objectEncoders;
            ProtobufDataEncoderContext protobufDataEncoderContexts2 = new ProtobufDataEncoderContext(byteArrayOutputStream, protobufDataEncoderContexts, this.valueEncoders, this.fallbackEncoder);
            encoding.ObjectEncoder objectEncoders3 = (encoding.ObjectEncoder)protobufDataEncoderContexts.get(EncodableMessage.class);
            if (objectEncoders3 == null) {
                throw new EncodingException("No encoder for ".concat(String.valueOf(EncodableMessage.class)));
            }
            objectEncoders3.encode(encodableMessage, protobufDataEncoderContexts2);
        } catch (IOException iOException) {
            // failures are ignored; whatever was written so far is returned
        }
        return byteArrayOutputStream.toByteArray();

    }
}
