/*
 * Defines the elliptic curve whose field arithmetic lives in Sm2FieldElement. The constructor
 * fills coefficients a and b, the group order and cofactor 1 from fixed hex constants. Every field
 * value the curve creates is an Sm2FieldElement, and points are plain CurvePoint objects. The
 * point at infinity is a CurvePoint with null coordinates, one per curve instance. Only coordinate
 * system 2 is set and accepted.
 */
package app.crypto.sm2;

import com.google.android.gms.internal.mlkit_vision_document_scanner.P6_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.G_2;

import codec.Hex;

import ec.CurvePoint;
import ec.EcConstants;
import ec.EcCurve;
import ec.EcFieldElement;
import ec.EcPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class Sm2Curve extends EcCurve {
	/**
	 * Holds the field prime p taken from Sm2FieldElement and passed to the superclass constructor;
	 * the group order is the separate curveOrder.
	 */
	public static final BigInteger order = Sm2FieldElement.prime;
	public final EcPoint infinity = new CurvePoint(this, null, null);

	static {
		new Sm2FieldElement(EcConstants.ONE);
	}

	public Sm2Curve() {
		super(order);
		this.coefficientA = new Sm2FieldElement(new BigInteger(1, Hex.decode(
				"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC")));
		this.coefficientB = new Sm2FieldElement(new BigInteger(1, Hex.decode(
				"28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93")));
		this.curveOrder = new BigInteger(1, Hex.decode(
				"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123"));
		this.cofactor = BigInteger.valueOf(1L);
		this.coordinateSystem = 2;
	}

	@Override
	public final EcCurve cloneCurve() {
		return new Sm2Curve();
	}

	@Override
	public final EcPoint createRawPoint(EcFieldElement affineX, EcFieldElement affineY) {
		return new CurvePoint(this, affineX, affineY);
	}

	@Override
	public final EcFieldElement fromBigInteger(BigInteger x) {
		return new Sm2FieldElement(x);
	}

	@Override
	public final int getFieldSize() {
		// This is the bit length of p, which is 256 because p's top limb is 0xFFFFFFFE.
		return order.bitLength();
	}

	@Override
	public final EcPoint getInfinity() {
		return infinity;
	}

	@Override
	public final EcFieldElement randomElement(SecureRandom r) {
		// t is reused across retries and then handed to the new element directly.
		int[] t = new int[8];
		for (;;) {
			byte[] bytes = new byte[32];
			for (;;) {
				// Fresh 32 bytes are drawn until P6_2.o, given the limbs and modulusLimbs, returns
				// nonzero.
				r.nextBytes(bytes);
				G_2.e(bytes, t, 8);
				if (P6_2.o(8, t, Sm2FieldHelper.modulusLimbs) != 0)
					break;
			}
			// nz is the OR of all limbs, and the test below checks it without branching. nz = 0
			// gives (0 - 1) >> 31 = -1, so the loop runs again. Any nonzero nz makes the shifted
			// value at least 1, so the result is 0 and the loop ends.
			int nz = 0;
			for (int i = 0; i < 8; i++) {
				nz |= t[i];
			}
			// Retry while all limbs are zero
			if ((((nz >>> 1) | (nz & 1)) - 1) >> 31 == 0)
				break;
		}
		return new Sm2FieldElement(t);
	}

	@Override
	public final boolean supportsCoordinateSystem(int coordinateSystem) {
		return coordinateSystem == 2;
	}
}
