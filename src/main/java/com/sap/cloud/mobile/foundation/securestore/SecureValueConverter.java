/*
 * Moves one value between a Java object and a row's value and valueType columns, with the branch
 * chosen by the type code fixed at construction. writeValue fills ContentValues and tags the row
 * with the matching SupportedType code, and readValue rebuilds the object from a SecureCursor.
 * Both switch on the same code, so a row should be read by a converter built with the code that
 * wrote it.
 */
package com.sap.cloud.mobile.foundation.securestore;

import android.content.ContentValues;
import android.database.Cursor;

import coil.disk.SecureCursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

// Type codes: 0 serializable, 1 boolean, 2 byte, 3 double, 4 float, 5 integer,
// 6 long, 7 short, 8 string, anything else byte array.
public final class SecureValueConverter {
    /**
     * Branches that check isNull return null for a SQL NULL column; the byte branch instead throws
     * NullPointerException if its text is null.
     */
    public Object readValue(SecureCursor reader) {
        switch (type) {
            case 1: {
                int index = reader.b("value");
                reader.a();
                Boolean ret = null;
                if (!(((Cursor) reader.b).isNull(index))) {
                    // Booleans are stored as integers, so any nonzero value, such as 1 or -1,
                    // reads as true and only 0 reads as false.
                    ret = (((Cursor) reader.b).getInt(index) != 0);
                }
                return ret;
            }
            case 2: {
                String byteString = reader.e("value");
                Objects.requireNonNull(byteString);
                // writeValue stores bytes as decimal text, so 7 comes back as "7" and is parsed
                // here; text outside -128 to 127 throws NumberFormatException.
                return Byte.valueOf(byteString);
            }
            case 7:
                return reader.c("value");
            case 5: {
                int index = reader.b("value");
                reader.a();
                return ((Cursor) reader.b).isNull(index) ? null : ((Cursor) reader.b).getInt(index);
            }
            case 6:
                return reader.d("value");
            case 4: {
                int index = reader.b("value");
                reader.a();
                return ((Cursor) reader.b).isNull(index) ? null : ((Cursor) reader.b).getFloat(index);
            }
            case 3: {
                int index = reader.b("value");
                reader.a();
                return ((Cursor) reader.b).isNull(index) ? null : ((Cursor) reader.b).getDouble(index);
            }
            case 8:
                return reader.e("value");
            // Any unlisted code, such as 9, reads the column as raw bytes, matching the byte-array
            // default in writeValue.
            default: {
                int index = reader.b("value");
                reader.a();
                return ((Cursor) reader.b).isNull(index) ? null : ((Cursor) reader.b).getBlob(index);
            }
            case 0: {
                int index = reader.b("value");
                reader.a();
                Object ret = null;
                if (!(((Cursor) reader.b).isNull(index))) {
                    byte[] bytes = ((Cursor) reader.b).getBlob(index);
                    try {
                        // Reads the blob back with Java serialization; stream errors and classes
                        // missing from the classpath both become TypeConversionException with the
                        // cause kept.
                        try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                             ObjectInputStream in = new ObjectInputStream(bis)) {
                            ret = in.readObject();
                        }
                    } catch (IOException | ClassNotFoundException ex) {
                        throw new TypeConversionException("Unable to retrieve Serializable object", ex);
                    }
                }
                return ret;
            }
        }
    }

    /**
     * In the cast branches, a value of another type throws ClassCastException, and a null boxed
     * value is stored as SQL NULL.
     */
    public void writeValue(ContentValues writer, Object value) {
        switch (type) {
            case 1:
                writer.put("value", (Boolean) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.BOOLEAN.code);
                break;
            case 2:
                // Stored as text, so byte -5 becomes "-5", which readValue parses with
                // Byte.valueOf.
                writer.put("value", String.valueOf(value));
                writer.put("valueType", SecureKeyValueStore.SupportedType.BYTE.code);
                break;
            case 7:
                writer.put("value", (Short) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.SHORT.code);
                break;
            case 5:
                writer.put("value", (Integer) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.INTEGER.code);
                break;
            case 6:
                writer.put("value", (Long) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.LONG.code);
                break;
            case 4:
                writer.put("value", (Float) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.FLOAT.code);
                break;
            case 3:
                writer.put("value", (Double) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.DOUBLE.code);
                break;
            case 8:
                writer.put("value", (String) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.STRING.code);
                break;
            default:
                writer.put("value", (byte[]) value);
                writer.put("valueType", SecureKeyValueStore.SupportedType.BYTE_ARRAY.code);
                break;
            case 0:
                try {
                    try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
                         ObjectOutputStream out = new ObjectOutputStream(bos)) {
                        out.writeObject(value);
                        // Flushed before toByteArray because the stream is closed only after the
                        // array is taken, and buffered bytes would otherwise be missing.
                        out.flush();
                        byte[] bytes = bos.toByteArray();
                        writer.put("value", bytes);
                        writer.put("valueType", SecureKeyValueStore.SupportedType.SERIALIZABLE.code);
                    }
                } catch (IOException ex) {
                    // A value that is not Serializable fails with NotSerializableException, an
                    // IOException, and is rethrown here as TypeConversionException.
                    throw new TypeConversionException("Error serializing column value", ex);
                }
                break;
        }
    }

    public SecureValueConverter(int type) {
        this.type = type;
    }

    public final int type;
}
