package com.sap.ariba.ibx.ui.profile;

/**
 * Stateless: all instances are equal and share one constant hash.
 */
public final class FallbackIcon extends ProfileIcon {

    @Override
    public String toString() {
        return "Fallback(drawableResId=2131231067)";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(2131231067);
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
