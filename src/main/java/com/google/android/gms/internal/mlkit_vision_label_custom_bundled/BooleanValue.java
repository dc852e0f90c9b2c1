/*
 * Builds a DigestSpec from the digest's g() value, with the fixed arguments 6 and false.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public abstract class BooleanValue {
    public static crypto.DigestSpec create(org.bouncycastle.crypto.f_2 digest) {
        return new crypto.DigestSpec(digest.g(), 6, false);
    }
}
