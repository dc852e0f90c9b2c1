package com.google.android.gms.internal.mlkit_vision_document_scanner;

/**
 * Byte-array helpers for the crypto code.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * Equality of two byte arrays in time that depends only on their lengths, not on where they differ.
     */
    public static boolean equal(byte[] x, byte[] y) {
        if (x == null || y == null || x.length != y.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < x.length; i++) {
            diff |= x[i] ^ y[i];
        }
        return diff == 0;
    }
}
