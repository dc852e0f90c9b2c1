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

    /** A progress-view KPI's caption colour. */
    public Color textColor() {
        return primaryColor;
    }

    /** A progress-view KPI's ring colour. */
    public Color indicatorColor() {
        return secondaryColor;
    }

    /** A progress-view KPI's track colour. */
    public Color trackColor() {
        return tertiaryColor;
    }
}
