/*
 * Fixed-modulus helpers for eight-limb values and the prime in modulusLimbs. reduce folds the high
 * half of a 16-limb product into the low half. increment adds 2^256 - p, which serves as the
 * single conditional subtraction of p that both reduce and Sm2FieldElement.add finish with.
 */
package app.crypto.sm2;

import com.google.android.gms.internal.mlkit_vision_document_scanner.M6_2;

public abstract class Sm2FieldHelper {
    /**
     * Little-endian limbs of p: the 0 in limb 2 and 0xFFFFFFFE in limb 7 give p = 2^256 - 2^224 -
     * 2^96 + 2^64 - 1.
     */
    public static final int[] modulusLimbs =
            new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x00000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
                    0xFFFFFFFE};

    private static final long M = 0xFFFFFFFFL;

    /**
     * Adds 2^224 + 2^96 - 2^64 + 1, which equals 2^256 - p, to x in place and drops any carry out
     * of limb 7. For p <= x < 2^256, or a value that has overflowed past 2^256, this leaves x - p.
     */
    public static void increment(int[] x) {
        long t0 = (x[0] & M) + 1L;
        x[0] = (int) t0;
        t0 >>= 32;
        if (t0 != 0L) {
            t0 += x[1] & M;
            x[1] = (int) t0;
            t0 >>= 32;
        }
        // Subtracting the 2^64 term can make t0 negative; the signed >>= then passes -1 on as a
        // borrow into limb 3.
        t0 += (x[2] & M) - 1L;
        x[2] = (int) t0;
        t0 >>= 32;
        t0 += (x[3] & M) + 1L;
        x[3] = (int) t0;
        t0 >>= 32;
        if (t0 != 0L) {
            t0 += x[4] & M;
            x[4] = (int) t0;
            t0 >>= 32;
            t0 += x[5] & M;
            x[5] = (int) t0;
            t0 >>= 32;
            t0 += x[6] & M;
            x[6] = (int) t0;
            t0 >>= 32;
        }
        t0 += (x[7] & M) + 1L;
        x[7] = (int) t0;
    }

    /**
     * x, y and z may be the same arrays, because the product goes into the local 16-limb buffer
     * before reduce writes z.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        final int[] tt = new int[16];

        M6_2.m(x, y, tt);

        reduce(tt, z);
    }

    /**
     * xx must hold 16 limbs and z eight. Every partial sum lives in a long, and the signed shifts
     * carry negative values forward as borrows.
     */
    public static void reduce(int[] xx, int[] z) {
        final long xx08 = xx[8] & M, xx09 = xx[9] & M, xx10 = xx[10] & M, xx11 = xx[11] & M;
        final long xx12 = xx[12] & M, xx13 = xx[13] & M, xx14 = xx[14] & M, xx15 = xx[15] & M;

        // cU ends up as the sum of all eight high limbs xx[8] to xx[15], the term that columns 0,
        // 1, 3, 4 and 7 add. n is xx08 + xx09 + xx13 + xx14.
        long t0 = xx10 + xx11;
        long cM = xx13 + xx14;
        long cN = cM + (xx15 << 1);
        long n = xx08 + xx09 + cM;
        long cU = t0 + (xx12 + xx15) + n;

        long t = (xx[0] & M) + cU +
                 xx13 + xx14 + xx15;
        z[0] = (int) t;
        t >>= 32;
        t += (xx[1] & M) + cU - xx08 +
                 xx14 + xx15;
        z[1] = (int) t;
        t >>= 32;
        t += (xx[2] & M) - n;
        z[2] = (int) t;
        t >>= 32;
        t += (xx[3] & M) + cU - xx09 - xx10 +
                 xx13;
        z[3] = (int) t;
        t >>= 32;
        t += (xx[4] & M) + cU - t0 - xx08 +
                 xx14;
        z[4] = (int) t;
        t >>= 32;
        t += (xx[5] & M) + (cN + xx10);
        z[5] = (int) t;
        t >>= 32;
        t += (xx[6] & M) + xx11 + xx14 + xx15;
        z[6] = (int) t;
        t >>= 32;
        t += (xx[7] & M) + cU + cN + xx12;
        z[7] = (int) t;
        t >>= 32;

        // Fold the overflow word back in, using 2^256 == 2^224 + 2^96 - 2^64 + 1 (mod p)
        int carry = (int) t;
        if (carry != 0) {
            long cc = carry & M;
            long s = (z[0] & M) + cc;
            z[0] = (int) s;
            s >>= 32;
            if (s != 0L) {
                s += z[1] & M;
                z[1] = (int) s;
                s >>= 32;
            }
            s += (z[2] & M) - cc;
            z[2] = (int) s;
            s >>= 32;
            s += (z[3] & M) + cc;
            z[3] = (int) s;
            s >>= 32;
            if (s != 0L) {
                s += z[4] & M;
                z[4] = (int) s;
                s >>= 32;
                s += z[5] & M;
                z[5] = (int) s;
                s >>= 32;
                s += z[6] & M;
                z[6] = (int) s;
                s >>= 32;
            }
            s += (z[7] & M) + cc;
            z[7] = (int) s;
            t = s >> 32;
        } else {
            t = 0L;
        }

        // t is nonzero when the fold itself overflowed 2^256. In that case, or when z is at or
        // above p, one call to increment subtracts p.
        if (t != 0 || ((int) ((z[7] & M) >>> 1) >= (int) (M >>> 1) &&
                       M6_2.h(z, modulusLimbs))) {
            increment(z);
        }
    }
}
