/*
 * A ProfileIcon with no fields. Any FallbackIcon equals any other, and its hash is that of the
 * ic_profile_header_default drawable resource id.
 */
package com.sap.ariba.ibx.ui.profile;

import com.sap.ariba.ibx.R;

public final class FallbackIcon extends ProfileIcon {

    @Override
    public String toString() {
        return "Fallback(drawableResId=2131231067)";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(R.drawable.ic_profile_header_default);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof FallbackIcon) {
            return true;
        }
        return false;
    }
}
