/*
 * Fills four int tables in class initialisation, one each for FioriLabelIconType,
 * FioriSemanticColors, ImageShape and ImageType, each sized to its enum's value count. A slot
 * holds a case number from 1 up, or 0 if it is never written. A NoSuchFieldError while reading an
 * enum constant skips only that one entry. An index beyond a table's length is not caught, so each
 * enum needs more values than the highest index written to its table.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui;

import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors;
import com.sap.cloud.mobile.fiori.compose.common.ImageShape;
import com.sap.cloud.mobile.fiori.compose.common.ImageType;
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType;

// Ordinal-to-case tables for switch statements over the label enums
public abstract class LabelIconSwitchMaps {
    public static final int[] $SwitchMap$com$sap$cloud$mobile$fiori$compose$labels$model$FioriLabelIconType;

    static {
        int[] iconTypeMap = new int[FioriLabelIconType.values().length];
        try {
            // Reads no enum constant, so nothing here can raise NoSuchFieldError; the slot is
            // written whenever the table is non-empty.
            iconTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FioriLabelIconType type = FioriLabelIconType.ICON;
            iconTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FioriLabelIconType type = FioriLabelIconType.ICON;
            iconTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Entries are written out of order: ordinals 0, 1, 3, 2 and 4 get cases 1 to 5, so ordinal
        // 2 maps to 4 and ordinal 3 maps to 3.
        int[] semanticColorMap = new int[FioriSemanticColors.values().length];
        try {
            semanticColorMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColorMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColorMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColorMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColorMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sap$cloud$mobile$fiori$compose$labels$model$FioriLabelIconType = iconTypeMap;
        int[] imageShapeMap = new int[ImageShape.values().length];
        try {
            imageShapeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ImageShape shape = ImageShape.ROUNDEDCORNER;
            imageShapeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ImageShape shape = ImageShape.ROUNDEDCORNER;
            imageShapeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Ordinals 0, 3, 1 and 4 get cases 1 to 4; ordinal 2 is never written and stays 0.
        int[] imageTypeMap = new int[ImageType.values().length];
        try {
            imageTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ImageType type = ImageType.RESOURCE;
            imageTypeMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ImageType type = ImageType.RESOURCE;
            imageTypeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ImageType type = ImageType.RESOURCE;
            imageTypeMap[4] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
