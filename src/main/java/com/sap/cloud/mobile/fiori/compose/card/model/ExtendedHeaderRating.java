/*
 * Holds an immutable rating made of a score, a label and an accent flag, with value equality,
 * hashing and a text form. The flag is read from a bit mask in the constructor. toString adds
 * fixed text for further attributes that are not stored.
 */
package com.sap.cloud.mobile.fiori.compose.card.model;

import util.HashUtils;

public final class ExtendedHeaderRating {
    public final float score;
    public final String label;
    public final boolean useAccentColor;

    public ExtendedHeaderRating(float score, String label, int mask) {
        // Bit 4 of the mask selects the default (false) for useAccentColor.
        boolean useAccent = (mask & 4) == 0;
        this.score = score;
        this.label = label;
        this.useAccentColor = useAccent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtendedHeaderRating)) {
            return false;
        }
        ExtendedHeaderRating extendedHeaderRating = (ExtendedHeaderRating) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. label.equals
        // needs this.label to be non-null.
        if (Float.compare(this.score, extendedHeaderRating.score) != 0 || !this.label.equals(extendedHeaderRating.label) || this.useAccentColor != extendedHeaderRating.useAccentColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int f = HashUtils.addBooleanHash(HashUtils.addBooleanHash(HashUtils.addStringHash(Float.hashCode(this.score) * 31, 31, this.label), 923521, this.useAccentColor), 31, false);
        // Integer.hashCode(2) is 2, so the result is the chained hash value plus 2.
        return Integer.hashCode(2) + f;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendedHeaderRating(score=");
        sb.append(this.score);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", useAccentColor=");
        return sb.append(this.useAccentColor).append(", ratingIcons=null, colors=null, labelStyles=null, useLargeSize=false, maxLines=2)").toString();
    }
}
