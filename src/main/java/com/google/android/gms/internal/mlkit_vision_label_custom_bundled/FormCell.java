/*
 * Encodes an algorithm reference and key as a KeyInfo and returns its bytes, or null if any step
 * throws an Exception.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public abstract class FormCell {
    public static byte[] encodeOrNull(identifiers.AlgorithmRef algorithm, structures.KeyValue key) {
        try {
            return new structures.KeyInfo(algorithm, key.toPrimitive(), null, null).getEncoded();
        } catch (Exception ignored) {
            return null;
        }
    }
}
