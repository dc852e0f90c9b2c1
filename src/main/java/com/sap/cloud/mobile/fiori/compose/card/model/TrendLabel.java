/*
 * Acts as a value class with no state. Any two TrendLabel objects are equal, share one fixed hash
 * and print the same fixed text.
 */
package com.sap.cloud.mobile.fiori.compose.card.model;

public final class TrendLabel {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendLabel)) {
            return false;
        }
        SemanticColorCode code = SemanticColorCode.POSITIVE;
        return true;
    }

    @Override
    public final int hashCode() {
        // Depends only on the CRITICAL constant, so it gives every instance the same hash, as
        // equals requires.
        return SemanticColorCode.CRITICAL.hashCode() - 1903846367;
    }

    @Override
    public final String toString() {
        return "TrendLabel(text=Critical, semanticColorCode=" + SemanticColorCode.CRITICAL + ")";
    }
}
