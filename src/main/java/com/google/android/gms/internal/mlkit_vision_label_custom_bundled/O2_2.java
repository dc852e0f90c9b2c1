/*
 * Immutable value built from a builder: it holds an Integer, a Float and a C2_2, and its equality
 * and hash code cover all three fields, so equal instances hash alike.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.Arrays;

public final class O2_2 {
    public final Integer a;
    public final Float b;
    public final C2_2 c;

    public O2_2(x builder) {
        // The builder's b feeds a, and its a feeds b; each cast throws ClassCastException if the
        // stored object has another type.
        a = (Integer) builder.b;
        b = (Float) builder.a;
        c = (C2_2) builder.c;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof O2_2)) {
            return false;
        }
        O2_2 that = (O2_2) other;
        return common.ObjectUtil.equal(this.a, that.a) && common.ObjectUtil.equal(this.b, that.b) && common.ObjectUtil.equal(this.c, that.c);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode hashes a null element as 0, so an unset field does not throw here.
        return Arrays.hashCode(new Object[]{this.a, this.b, this.c});
    }
}
