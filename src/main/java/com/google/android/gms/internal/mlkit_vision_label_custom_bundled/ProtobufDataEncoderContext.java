/*
 * Serializes objects into protobuf wire format on an output stream, choosing the encoding in
 * writeField from each value's runtime type. Strings, byte arrays and nested messages become
 * length-delimited records, doubles and floats fixed little-endian records, and other numbers,
 * booleans and enums varints. Collections repeat the field, and map entries become nested
 * messages. A nested message is sized by encoding it once into a counting stream swapped into the
 * shared output field, then encoding it again for real; encoders receive this context and write
 * back through it.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.filament.utils.ProtoUtils;
import com.google.firebase.encoders.EncodingException;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufDataEncoderContext implements encoding.ObjectEncoderContext {
    public static final Charset UTF_8;
    /**
     * Descriptors named key and value, carrying tags 1 and 2.
     */
    public static final encoding.FieldDescriptor KEY_FIELD;
    public static final encoding.FieldDescriptor VALUE_FIELD;
    public static final ProtobufFallbackEncoder DEFAULT_CONFIG;
    /**
     * Reused for every value-encoder call: writeField overwrites its field, inline and skipDefault
     * settings before each use.
     */
    public final com.google.android.gms.internal.mlkit_vision_barcode.FieldContext fieldContext = new com.google.android.gms.internal.mlkit_vision_barcode.FieldContext(this, 3);
    /**
     * Not final because writeMessageField temporarily replaces it with a counting stream and
     * restores it afterwards, even when the nested encoder throws.
     */
    public OutputStream output;
    /**
     * Both maps are looked up by the value's exact runtime class, so a subclass does not match its
     * parent's entry.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ProtobufFallbackEncoder fallbackEncoder;

    static {
        UTF_8 = Charset.forName("UTF-8");
        HashMap keyProperties = ProtoUtils.createMap(Protobuf.class, new ProtobufTagConfig(1));
        KEY_FIELD = new encoding.FieldDescriptor("key", MapUtils.toProperties(keyProperties));
        HashMap valueProperties = ProtoUtils.createMap(Protobuf.class, new ProtobufTagConfig(2));
        VALUE_FIELD = new encoding.FieldDescriptor("value", MapUtils.toProperties(valueProperties));
        DEFAULT_CONFIG = ProtobufFallbackEncoder.MAP_ENTRY_ENCODER;
    }

    public ProtobufDataEncoderContext(ByteArrayOutputStream outputStream, HashMap map, HashMap map2, ProtobufFallbackEncoder protobufFallbackEncoder) {
        this.output = outputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = protobufFallbackEncoder;
    }

    /**
     * Reads the field number from the descriptor's Protobuf property. A missing property throws
     * EncodingException, and the property must be a ProtobufTagConfig or the cast fails.
     */
    public static int tagOf(encoding.FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf)fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        } else {
            return ((ProtobufTagConfig) protobuf).tag;
        }
    }


    /**
     * Default values are skipped, so an empty string or a zero number adds nothing; returns this
     * for chaining.
     */
    @Override 
    public final encoding.ObjectEncoderContext add(encoding.FieldDescriptor fieldDescriptor, Object obj) {
        writeField(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final encoding.ObjectEncoderContext addInt(encoding.FieldDescriptor fieldDescriptor, int number) throws IOException {
        writeIntField(fieldDescriptor, number, true);
        return this;
    }

    /**
     * Writes a wire-type 0 varint record, or nothing for zero. Example: tag 3 and 300 give key
     * byte 0x18, then 0xAC 0x02.
     */
    @Override
    public final encoding.ObjectEncoderContext addLong(encoding.FieldDescriptor fieldDescriptor, long number) throws IOException {
        if (number != 0) {
            Protobuf protobuf = (Protobuf)fieldDescriptor.getProperty(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            } else {
                writeVarint32(((ProtobufTagConfig) protobuf).tag << 3);
                writeVarint64(number);
                return this;
            }
        } else {
            return this;
        }
    }

    /**
     * shouldSkipDefaultValue controls whether zero, empty or false values are omitted; null is
     * omitted either way. Type checks run in a fixed order, and Double and Float must stay ahead
     * of Number, or longValue would truncate them to integers.
     */
    public final void writeField(encoding.FieldDescriptor fieldDescriptor, Object obj, boolean shouldSkipDefaultValue) {
        try {
            if (obj == null) {
                return;
            }
            if (obj instanceof CharSequence) {
                CharSequence entry = (CharSequence)obj;
                if (!shouldSkipDefaultValue || entry.length() != 0) {
                    // Wire type 2: key, byte length, then the bytes. The length counts UTF-8
                    // bytes, not characters, so "é" gives length 2.
                    writeVarint32(tagOf(fieldDescriptor) << 3 | 2);
                    byte[] byteArray = entry.toString().getBytes(UTF_8);
                    writeVarint32(byteArray.length);
                    this.output.write(byteArray);
                    return;
                } else {
                    return;
                }
            }
            if (obj instanceof Collection) {
                Iterator<Object> iterator = ((Collection)obj).iterator();
                while (iterator.hasNext()) {
                    // Each element is written under the same tag as a repeated field, with
                    // skipping off so zero or empty elements keep their place.
                    writeField(fieldDescriptor, iterator.next(), false);
                }
                return;
            }
            if (obj instanceof Map) {
                Collection<Map.Entry> values = ((Map)obj).entrySet();
                Iterator iterator2 = values.iterator();
                while (iterator2.hasNext()) {
                    // Each entry becomes its own length-delimited nested message under this tag,
                    // encoded by the map-entry encoder with skipping off.
                    writeMessageField(DEFAULT_CONFIG, fieldDescriptor, (Map.Entry)iterator2.next(), false);
                }
                return;
            }
            if (obj instanceof Double) {
                Double d = (Double)obj;
                double value = d.doubleValue();
                // Wire type 1 with eight little-endian bytes. When skipping, negative zero
                // compares equal to 0.0 and is dropped too, while NaN is written.
                if (!shouldSkipDefaultValue || value != 0.0) {
                    writeVarint32(tagOf(fieldDescriptor) << 3 | 1);
                    this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
                    return;
                } else {
                    return;
                }
            }
            if (obj instanceof Float) {
                Float f = (Float)obj;
                float value = f.floatValue();
                if (!shouldSkipDefaultValue || value != 0.0) {
                    // Wire type 5 with four little-endian bytes; the same zero rule as for doubles
                    // applies.
                    writeVarint32(tagOf(fieldDescriptor) << 3 | 5);
                    this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
                    return;
                } else {
                    return;
                }
            }
            if (obj instanceof Number) {
                Number number = (Number)obj;
                // Other numbers go through longValue as a wire-type 0 varint. A negative value
                // sign-extends and takes ten bytes; for example, -1 is nine 0xFF bytes followed by
                // 0x01.
                long value = number.longValue();
                if (!shouldSkipDefaultValue || value != 0L) {
                    Protobuf protobuf = ((Protobuf)fieldDescriptor.getProperty(Protobuf.class));
                    if (protobuf == null) {
                        throw new EncodingException("Field has no @Protobuf config");
                    }
                    writeVarint32(((ProtobufTagConfig) protobuf).tag << 3);
                    writeVarint64(value);
                    return;
                } else {
                    return;
                }
            }
            if (obj instanceof Boolean) {
                Boolean b = (Boolean)obj;
                // True is written as varint 1; false is 0 and is dropped when skipping.
                writeIntField(fieldDescriptor, b ? 1 : 0, shouldSkipDefaultValue);
                return;
            }
            if (obj instanceof byte[]) {
                byte[] bArray = (byte[])obj;
                if (!shouldSkipDefaultValue || bArray.length != 0) {
                    writeVarint32(tagOf(fieldDescriptor) << 3 | 2);
                    writeVarint32(bArray.length);
                    this.output.write(bArray);
                    return;
                } else {
                    return;
                }
            }
            Class class_ = obj.getClass();
            // Registered object encoders are checked before value encoders and produce a nested
            // length-delimited message.
            encoding.ObjectEncoder encoders = (encoding.ObjectEncoder)this.objectEncoders.get(class_);
            if (encoders != null) {
                writeMessageField(encoders, fieldDescriptor, obj, shouldSkipDefaultValue);
                return;
            }
            Class class2 = obj.getClass();
            encoding.Encoder encoder = (encoding.ValueEncoder)this.valueEncoders.get(class2);
            if (encoder != null) {
                // A value encoder writes through the shared field context instead of this context,
                // so it receives the descriptor and skip flag set here.
                com.google.android.gms.internal.mlkit_vision_barcode.FieldContext fieldContext = this.fieldContext;
                fieldContext.inline = false;
                fieldContext.field = fieldDescriptor;
                fieldContext.skipDefault = shouldSkipDefaultValue;
                encoder.encode(obj, fieldContext);
                return;
            }
            if (obj instanceof ProtobufEnumValue) {
                // Enum-like values pass true regardless of the caller's flag, so a zero value or
                // ordinal is never written, even inside a collection.
                writeIntField(fieldDescriptor, ((ProtobufEnumValue)obj).value(), true);
                return;
            }
            if (obj instanceof Enum) {
                writeIntField(fieldDescriptor, ((Enum)obj).ordinal(), true);
                return;
            }
            // Anything unmatched goes to the fallback encoder as a nested message.
            writeMessageField(this.fallbackEncoder, fieldDescriptor, obj, shouldSkipDefaultValue);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked IOExceptions leave writeField unwrapped even though the
            // method declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes a wire-type 0 varint record. Negative ints use their unsigned 32-bit pattern, so -1
     * takes five bytes: four 0xFF, then 0x0F.
     */
    public final void writeIntField(encoding.FieldDescriptor fieldDescriptor, int number, boolean shouldSkipDefaultValue) throws IOException {
        if (!shouldSkipDefaultValue || number != 0) {
            Protobuf protobuf = ((Protobuf)fieldDescriptor.getProperty(Protobuf.class));
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufTagConfig) protobuf).tag << 3);
            writeVarint32(number);
        }
    }

    /**
     * The nested encoder runs twice, once to size and once to write, so it must produce identical
     * bytes both times or the length prefix will not match the payload.
     */
    public final void writeMessageField(encoding.ObjectEncoder objectEncoder, encoding.FieldDescriptor fieldDescriptor, Object obj, boolean shouldSkipDefaultValue) throws IOException {
        long len;
        // First pass only counts the bytes so the length prefix can be written.
        com.google.android.gms.internal.mlkit_vision_barcode.CountingOutputStream countingOutputStream = new com.google.android.gms.internal.mlkit_vision_barcode.CountingOutputStream(3);
        countingOutputStream.count = 0L;
        try {
            OutputStream outputStream = this.output;
            // With the shared output swapped, the nested encoder's writes, including its own
            // nested messages, are counted rather than emitted.
            this.output = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
                this.output = outputStream;
            } catch (Throwable throwable) {
                this.output = outputStream;
                throw throwable;
            }
            len = countingOutputStream.count;
        } catch (Throwable throwable) {
            try {
                countingOutputStream.close();
            } catch (Throwable throwable2) {
                // the original failure is rethrown below
            }
            throw throwable;
        }
        countingOutputStream.close();
        // With skipping on, an empty nested message writes no key and no length.
        if (!shouldSkipDefaultValue || len != 0L) {
            writeVarint32(tagOf(fieldDescriptor) << 3 | 2);
            writeVarint64(len);
            objectEncoder.encode(obj, this);
        }
    }

    /**
     * Emits 7 bits at a time, low group first, setting 0x80 on every byte except the last; the
     * unsigned shift lets negative inputs terminate. Example: 300 gives 0xAC 0x02.
     */
    public final void writeVarint32(int number) throws IOException {
        while ((number & 0xFFFFFF80) != 0L) {
            this.output.write((number & 0x7F) | 0x80);
            number >>>= 7;
        }
        this.output.write(number & 0x7F);
    }

    /**
     * Same scheme over 64 bits, so an encoded value can run to ten bytes.
     */
    public final void writeVarint64(long number) throws IOException {
        while ((number & 0xFFFFFFFFFFFFFF80L) != 0L) {
            this.output.write(((int)number & 0x7F) | 0x80);
            number >>>= 7;
        }
        this.output.write(((int)number & 0x7F));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
