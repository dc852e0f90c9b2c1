/*
 * Each method tests masks that clear 7 more low bits per step and returns at the first mask the
 * value does not touch; a handles int and b handles long.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

// Number of bytes a value takes when written as a varint.
public abstract class T1_2 {
    public static int a(int value) {
        // For example, 300 has bits above the low seven, so this test fails, while 300 & -16384 is
        // 0, giving 2.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if (((-2097152) & value) == 0) {
            return 3;
        }
        // A negative int has its top bit set, so it fails every test and takes 5 bytes.
        return (value & -268435456) == 0 ? 4 : 5;
    }

    public static int b(long value) {
        if (((-128) & value) == 0) {
            return 1;
        }
        if (((-16384) & value) == 0) {
            return 2;
        }
        if (((-2097152) & value) == 0) {
            return 3;
        }
        if (((-268435456) & value) == 0) {
            return 4;
        }
        // -34359738368L clears the low 35 bits (5 × 7), so a value below 2^35 fits in 5 bytes.
        if (((-34359738368L) & value) == 0) {
            return 5;
        }
        if (((-4398046511104L) & value) == 0) {
            return 6;
        }
        if (((-562949953421312L) & value) == 0) {
            return 7;
        }
        if (((-72057594037927936L) & value) == 0) {
            return 8;
        }
        // A set sign bit needs a tenth byte, so any negative long takes 10.
        return ((value & Long.MIN_VALUE) == 0) ? 9 : 10;
    }
}
