/*
 * Builds int tables once, at class load, that map an enum constant's ordinal to a small case
 * number starting at 1, which is the form a switch over that enum can index with ordinal(). One
 * table is filled for each of nine enums: common and card-model ImageShape, FioriSemanticColors,
 * thumbnail size and type, ImageType, media title color, label icon type and extended header item
 * type. Each entry is written inside its own try block that catches NoSuchFieldError, so a
 * constant missing at run time skips only that entry. Slots that are never written stay 0.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout;

import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType;
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaTitleColor;
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize;
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType;
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors;
import com.sap.cloud.mobile.fiori.compose.common.ImageShape;
import com.sap.cloud.mobile.fiori.compose.common.ImageType;
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType;

/**
 * Declared abstract and given only static members, so the class serves only as a holder for the
 * table built in its static initializer.
 */
public abstract class EnumSwitchMaps {
    /**
     * Indexed by FioriSemanticColors ordinal: ordinals 0 to 4 map to cases 1, 2, 4, 3 and 5
     * respectively, and any ordinal past 4 reads 0.
     */
    public static final int[] $SwitchMap$com$sap$cloud$mobile$fiori$compose$common$FioriSemanticColors;

    // Builds ordinal lookup tables; only the semantic color table is stored in the public field.
    static {
        // Sizing each table from values().length makes it exactly as long as the enum, so every
        // written index must be below that count; an index past the end throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not stop.
        int[] semanticColors = new int[FioriSemanticColors.values().length];
        try {
            semanticColors[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading the constant is what can raise NoSuchFieldError; the local exists only for
            // that access, and the write after it runs only if the read succeeds.
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColors[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            // Case numbers follow the order in which the cases are listed, not ordinal order:
            // ordinal 3 gets case 3 here and ordinal 2 gets case 4 next.
            semanticColors[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColors[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FioriSemanticColors colors = FioriSemanticColors.NEUTRAL;
            semanticColors[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Thumbnail sizes map in plain ordinal order, ordinal n to case n + 1, for ordinals 0
        // through 6.
        int[] thumbnailSizes = new int[MobileCardThumbnailSize.values().length];
        try {
            thumbnailSizes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailSize size = MobileCardThumbnailSize.S;
            thumbnailSizes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailSize size = MobileCardThumbnailSize.S;
            thumbnailSizes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailSize size = MobileCardThumbnailSize.S;
            thumbnailSizes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailSize size = MobileCardThumbnailSize.S;
            thumbnailSizes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailSize size = MobileCardThumbnailSize.S;
            thumbnailSizes[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailSize size = MobileCardThumbnailSize.S;
            thumbnailSizes[6] = 7;
        } catch (NoSuchFieldError e) {}
        // The common ImageShape table lists ordinal 1 first, so ordinal 1 maps to case 1 and
        // ordinal 0 to case 2.
        int[] imageShapes = new int[ImageShape.values().length];
        try {
            imageShapes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ImageShape shape = ImageShape.ROUNDEDCORNER;
            imageShapes[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ImageShape shape = ImageShape.ROUNDEDCORNER;
            imageShapes[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] thumbnailTypes = new int[MobileCardThumbnailType.values().length];
        try {
            thumbnailTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailType type = MobileCardThumbnailType.IMAGE;
            thumbnailTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailType type = MobileCardThumbnailType.IMAGE;
            thumbnailTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardThumbnailType type = MobileCardThumbnailType.IMAGE;
            thumbnailTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        // This is the card-model ImageShape, a separate enum from the common one above, with its
        // own table of two entries.
        int[] cardImageShapes = new int[com.sap.cloud.mobile.fiori.compose.card.model.ImageShape.values().length];
        try {
            cardImageShapes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            com.sap.cloud.mobile.fiori.compose.card.model.ImageShape shape = com.sap.cloud.mobile.fiori.compose.card.model.ImageShape.ROUNDEDCORNER;
            cardImageShapes[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Only ordinals 0, 3, 1 and 4 get cases 1 to 4; ordinal 2 keeps 0, as does any ordinal
        // past 4.
        int[] imageTypes = new int[ImageType.values().length];
        try {
            imageTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ImageType type = ImageType.RESOURCE;
            imageTypes[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ImageType type = ImageType.RESOURCE;
            imageTypes[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ImageType type = ImageType.RESOURCE;
            imageTypes[4] = 4;
        } catch (NoSuchFieldError e) {}
        int[] mediaTitleColors = new int[MobileCardMediaTitleColor.values().length];
        try {
            mediaTitleColors[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardMediaTitleColor color = MobileCardMediaTitleColor.T5;
            mediaTitleColors[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MobileCardMediaTitleColor color = MobileCardMediaTitleColor.T5;
            mediaTitleColors[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sap$cloud$mobile$fiori$compose$common$FioriSemanticColors = semanticColors;
        int[] labelIconTypes = new int[FioriLabelIconType.values().length];
        try {
            labelIconTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FioriLabelIconType type = FioriLabelIconType.ICON;
            labelIconTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FioriLabelIconType type = FioriLabelIconType.ICON;
            labelIconTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Listing order again decides the cases: ordinal 2 maps to case 2 and ordinal 1 to case 3.
        int[] extendedHeaderItemTypes = new int[ExtendedHeaderItemType.values().length];
        try {
            extendedHeaderItemTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ExtendedHeaderItemType type = ExtendedHeaderItemType.RATING;
            extendedHeaderItemTypes[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ExtendedHeaderItemType type = ExtendedHeaderItemType.RATING;
            extendedHeaderItemTypes[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ExtendedHeaderItemType type = ExtendedHeaderItemType.RATING;
            extendedHeaderItemTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
