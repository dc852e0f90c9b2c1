/*
 * Groups a background, foreground and border color as an immutable value whose equality checks
 * each of the three with w_2.d.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout;

import androidx.compose.ui.graphics.w_2;

public final class CardColorTriple {
    public final long background;
    public final long foreground;
    public final long border;

    public CardColorTriple(long background, long foreground, long border) {
        this.background = background;
        this.foreground = foreground;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (CardColorTriple.class != obj.getClass())) {
            return false;
        }

        CardColorTriple other = (CardColorTriple) obj;
        return (w_2.d(this.background, other.background))
                && (w_2.d(this.foreground, other.foreground))
                && (w_2.d(this.border, other.border));
    }

    @Override
    public final int hashCode() {
        int unused = w_2.o;
        // Example: background 1, foreground 2 and border 3 give (1*31 + 2)*31 + 3 = 1026, because
        // Long.hashCode returns small non-negative values unchanged.
        return ((Long.hashCode(this.background) * 31) + Long.hashCode(this.foreground)) * 31
                + Long.hashCode(this.border);
    }
}
