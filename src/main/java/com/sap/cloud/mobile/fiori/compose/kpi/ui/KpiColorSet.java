package com.sap.cloud.mobile.fiori.compose.kpi.ui;

import androidx.compose.ui.graphics.Color;

/**
 * Defines no equals or hashCode, so instances compare by identity.
 */
public final class KpiColorSet {
    public final Color primaryColor;
    public final Color secondaryColor;
    public final Color tertiaryColor;

    public KpiColorSet(Color primaryColor, Color secondaryColor, Color tertiaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
    }
}
