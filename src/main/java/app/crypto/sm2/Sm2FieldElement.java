/*
 * Elements of the prime field mod p, stored as eight 32-bit limbs, least significant first. Each
 * operation builds a new element from a fresh limb array. add subtracts p once when needed.
 * multiply and square form a 16-limb product that Sm2FieldHelper.reduce brings back to eight
 * limbs. divide multiplies by the result of the same H6_2.a call that invert() uses.
 */
package app.crypto.sm2;

import com.google.android.gms.internal.mlkit_vision_document_scanner.H6_2;
import com.google.android.gms.internal.mlkit_vision_document_scanner.M6_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E_2;

import codec.Hex;

import ec.EcFieldElement;

import java.math.BigInteger;

public final class Sm2FieldElement extends EcFieldElement {
    public static final BigInteger prime =
            new BigInteger(1, Hex.decode("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));

    /**
     * Eight words read as unsigned, limb 0 least significant; methods other than the constructors
     * write only to new arrays, never to these limbs.
     */
    public final int[] limbs;

    public Sm2FieldElement(BigInteger x) {
        // Only 0 <= x < p is accepted; null, negative or too-large values throw
        // IllegalArgumentException instead of being reduced.
        if (x == null || x.signum() < 0 || x.compareTo(prime) >= 0)
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");

        this.limbs = M6_2.g(x);

        // (limb7 >>> 1) >= 0x7FFFFFFF holds only for a top limb of 0xFFFFFFFE or 0xFFFFFFFF. Those
        // are the only top limbs a value at or above p can have, so the M6_2.h comparison with
        // modulusLimbs runs only then.
        if ((int) ((this.limbs[7] & 0xFFFFFFFFL) >>> 1) >= (int) (0xFFFFFFFFL >>> 1) &&
            M6_2.h(this.limbs, Sm2FieldHelper.modulusLimbs)) {
            M6_2.p(Sm2FieldHelper.modulusLimbs, this.limbs);
        }
    }

    public Sm2FieldElement(int[] limbs) {
        // Keeps the given array itself, unchecked and uncopied, so callers must pass a fresh
        // eight-limb array they no longer write to.
        this.limbs = limbs;
    }

    @Override
    public final EcFieldElement add(EcFieldElement b) {
        int[] z = new int[8];
        int[] y = ((Sm2FieldElement) b).limbs;

        // With both inputs below p the sum is below 2p, so one subtraction of p by increment
        // brings it back in range. That subtraction runs when M6_2.a returns nonzero, or when the
        // top-limb filter and M6_2.h both hold.
        if (M6_2.a(this.limbs, y, z) != 0 ||
            ((z[7] & 0xFFFFFFFFL) >>> 1) >= (0xFFFFFFFFL >>> 1) && M6_2.h(z, Sm2FieldHelper.modulusLimbs)) {
            Sm2FieldHelper.increment(z);
        }

        return new Sm2FieldElement(z);
    }

    @Override
    public final EcFieldElement divide(EcFieldElement x) {
        int[] z = new int[8];
        int[] y = ((Sm2FieldElement) x).limbs;
        H6_2.a(Sm2FieldHelper.modulusLimbs, y, z);
        // z is both input and output here; this works because multiply builds the full product in
        // its own 16-limb buffer before reduce writes z.
        Sm2FieldHelper.multiply(z, this.limbs, z);
        return new Sm2FieldElement(z);
    }

    @Override
    public final int getFieldSize() {
        return prime.bitLength();
    }

    @Override
    public final EcFieldElement invert() {
        int[] z = new int[8];
        int[] x = this.limbs;
        H6_2.a(Sm2FieldHelper.modulusLimbs, x, z);
        return new Sm2FieldElement(z);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;

        if (!(other instanceof Sm2FieldElement))
            return false;

        Sm2FieldElement o = (Sm2FieldElement) other;
        return M6_2.e(this.limbs, o.limbs);
    }

    @Override
    public final boolean isOne() {
        return M6_2.i(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return M6_2.k(this.limbs);
    }

    @Override
    public final EcFieldElement multiply(EcFieldElement b) {
        int[] z = new int[8];
        int[] y = ((Sm2FieldElement) b).limbs;
        Sm2FieldHelper.multiply(this.limbs, y, z);
        return new Sm2FieldElement(z);
    }

    @Override
    public final int hashCode() {
        return prime.hashCode() ^ E_2.j(this.limbs, 8);
    }

    @Override
    public final EcFieldElement square() {
        int[] z = new int[8];
        int[] x = this.limbs;
        // Squaring follows the same product-then-reduce path as multiply, with M6_2.n in place of
        // M6_2.m.
        int[] tt = new int[16];
        M6_2.n(x, tt);
        Sm2FieldHelper.reduce(tt, z);
        return new Sm2FieldElement(z);
    }

    @Override
    public final BigInteger toBigInteger() {
        return M6_2.q(this.limbs);
    }
}
