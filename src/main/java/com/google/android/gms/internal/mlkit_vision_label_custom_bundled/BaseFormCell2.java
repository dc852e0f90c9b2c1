/*
 * Picks a digest by identifier: one recognized identifier gives c_2, the other gives g_2 built
 * with 256, and any other identifier throws IllegalArgumentException.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public abstract class BaseFormCell2 {
    public static org.bouncycastle.crypto.e_2 createLmsDigest(int digestSize, asn1.ObjectId oid) {
        org.bouncycastle.crypto.f_2 digest;
        if (oid.matches(oids.DigestOids.fixedDigest)) {
            digest = new org.bouncycastle.crypto.digests.c_2();
        } else {
            if (!oid.matches(oids.DigestOids.extendableDigest)) {
                throw new IllegalArgumentException("unrecognized digest OID: " + oid);
            }
            // This branch is always wrapped in a_2, even when h() already equals digestSize,
            // because the return test checks this identifier first.
            digest = new org.bouncycastle.crypto.digests.g_2(256);
        }
        // Wrap the digest when its output size does not match the requested size.
        return (oids.DigestOids.extendableDigest.matches(oid) || digest.h() != digestSize) ? new org.bouncycastle.pqc.crypto.lms.a_2(digestSize, digest) : digest;
    }
}
