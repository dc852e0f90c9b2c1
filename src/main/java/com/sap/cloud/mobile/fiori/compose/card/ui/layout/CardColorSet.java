/*
 * Holds thirteen packed color values as an immutable value object, with equality decided slot by
 * slot through w_2.d and a hash built from the raw long values. Every field is public and final,
 * so an instance is fixed once the constructor returns and is only read afterwards.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout;

import androidx.compose.ui.graphics.w_2;

public final class CardColorSet {
    /**
     * Colors are stored as raw longs, so a slot holds whatever long the caller passed; the
     * constructor does no checking or conversion.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final long color5;
    public final long color6;
    public final long color7;
    public final long color8;
    public final long color9;
    public final long color10;
    public final long color11;
    public final long color12;
    public final long color13;

    /**
     * Arguments map one to one onto the fields in the same order, so swapping two arguments at a
     * call site silently swaps those colors.
     */
    public CardColorSet(long color1, long color2, long color3, long color4,
                        long color5, long color6, long color7,
                        long color8, long color9,
                        long color10, long color11, long color12, long color13) {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;

        this.color6 = color6;
        this.color7 = color7;

        this.color8 = color8;
        this.color9 = color9;
        this.color10 = color10;
        this.color11 = color11;

        this.color12 = color12;
        this.color13 = color13;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (CardColorSet.class != obj.getClass())) {
            return false;
        }

        CardColorSet other = (CardColorSet) obj;
        return (w_2.d(this.color1, other.color1))
                && (w_2.d(this.color2, other.color2))
                && (w_2.d(this.color3, other.color3))
                && (w_2.d(this.color4, other.color4))
                && (w_2.d(this.color5, other.color5))
                && (w_2.d(this.color6, other.color6))
                && (w_2.d(this.color7, other.color7))
                && (w_2.d(this.color8, other.color8))
                && (w_2.d(this.color9, other.color9))
                && (w_2.d(this.color10, other.color10))
                && (w_2.d(this.color11, other.color11))
                && (w_2.d(this.color12, other.color12))
                && (w_2.d(this.color13, other.color13));
    }

    @Override
    public final int hashCode() {
        int unused = w_2.o;
        int result = Long.hashCode(this.color1);
        result = result * 31 + Long.hashCode(this.color2);
        result = result * 31 + Long.hashCode(this.color3);
        result = result * 31 + Long.hashCode(this.color4);
        result = result * 31 + Long.hashCode(this.color5);
        result = result * 31 + Long.hashCode(this.color6);
        result = result * 31 + Long.hashCode(this.color7);
        result = result * 31 + Long.hashCode(this.color8);
        result = result * 31 + Long.hashCode(this.color9);
        result = result * 31 + Long.hashCode(this.color10);
        result = result * 31 + Long.hashCode(this.color11);
        result = result * 31 + Long.hashCode(this.color12);
        return result * 31 + Long.hashCode(this.color13);
    }
}
