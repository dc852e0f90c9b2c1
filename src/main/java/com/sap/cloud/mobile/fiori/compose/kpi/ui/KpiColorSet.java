package com.sap.cloud.mobile.fiori.compose.kpi.ui;

/**
 * Defines no equals or hashCode, so instances compare by identity.
 */
public final class KpiColorSet {
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;

    public KpiColorSet(long primaryColor, long secondaryColor, long tertiaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
    }
}
