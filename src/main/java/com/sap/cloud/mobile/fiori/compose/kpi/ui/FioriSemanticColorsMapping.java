/*
 * Builds, in class initialisation, an int table indexed by FioriSemanticColors ordinal and sized
 * to that enum's value count. Slot i is set to case number i + 1 for i from 0 to 4, and any later
 * slots stay 0.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui;

import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors;

// Ordinal-to-case table for switch statements over FioriSemanticColors
public abstract class FioriSemanticColorsMapping {
    public static final int[] $SwitchMap$com$sap$cloud$mobile$fiori$compose$common$FioriSemanticColors;

    static {
        int[] colorMap = new int[FioriSemanticColors.values().length];
        try {
            // Each entry reads NEUTRAL first; if that read throws NoSuchFieldError, only this slot
            // is skipped and it stays 0. An index beyond the table's length is not caught.
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            colorMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            colorMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            colorMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            colorMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            colorMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sap$cloud$mobile$fiori$compose$common$FioriSemanticColors = colorMap;
    }
}
