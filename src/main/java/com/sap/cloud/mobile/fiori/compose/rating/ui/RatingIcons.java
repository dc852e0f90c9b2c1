/*
 * Bundles the full, half and empty icons for a rating, with a no-argument constructor that fills
 * them from star drawables.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui;

import com.sap.cloud.mobile.fiori.compose.R;
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon;

public final class RatingIcons {
    public final FioriIcon emptyIcon;
    public final FioriIcon fullIcon;
    public final FioriIcon halfIcon;

    // The numbers are drawable resource ids
    public RatingIcons() {
        this(new FioriIcon(R.drawable.fiori_star_full_24px), new FioriIcon(R.drawable.fiori_rate_half_full_24px), new FioriIcon(R.drawable.fiori_star_empty_24px));
    }

    /**
     * Arguments go in full, half, empty order, which differs from the field declaration order;
     * callers must follow this order.
     */
    public RatingIcons(FioriIcon fioriIcon, FioriIcon fioriIcon2, FioriIcon fioriIcon3) {
        this.fullIcon = fioriIcon;
        this.halfIcon = fioriIcon2;
        this.emptyIcon = fioriIcon3;
    }
}
