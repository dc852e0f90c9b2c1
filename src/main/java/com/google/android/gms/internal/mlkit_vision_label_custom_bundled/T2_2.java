/*
 * One static helper that serialises a 64-bit value into a buffer supplied by the caller.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public abstract class T2_2 {
    // Writes the value little-endian into eight bytes starting at position.
    public static void a(int position, long value, byte[] buffer) {
        // Each step keeps bits 8k to 8k+7 by shifting and masking; for example, 0x0102 gives
        // buffer[position] = 2, buffer[position+1] = 1 and 0 in the rest.
        buffer[position] = (byte) (value & 255);
        buffer[position + 1] = (byte) ((value >> 8) & 255);
        buffer[position + 2] = (byte) ((value >> 16) & 255);
        buffer[position + 3] = (byte) ((value >> 24) & 255);
        buffer[position + 4] = (byte) ((value >> 32) & 255);
        buffer[position + 5] = (byte) ((value >> 40) & 255);
        buffer[position + 6] = (byte) ((value >> 48) & 255);
        // position + 7 must lie inside buffer; otherwise ArrayIndexOutOfBoundsException is thrown
        // after the earlier bytes have already been written.
        buffer[position + 7] = (byte) ((value >> 56) & 255);
    }
}
