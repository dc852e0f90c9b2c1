/*
 * Maps FioriTheme attributes onto the signature capture's color and text-style holders, and builds
 * a fixed set of dialog dimensions. colors and textStyles read the theme during composition, so
 * they must be called from composable code and follow theme changes. dialogStyle reads nothing
 * from the theme and returns the same values on every call. That lets it be called outside
 * composition.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The default colors, text styles and dimensions of the signature capture, from the theme. */
object SignatureCaptureDefaults {
    @Composable
    fun colors(): SignatureCaptureColors {
        // The pad's plain background is backgroundColor and its variant is background1. Strokes
        // use the primary text color, while the sign line and X use the secondary one.
        val attributes = FioriTheme.attributes
        return SignatureCaptureColors(
            background = attributes.backgroundColor,
            backgroundVariant = attributes.background1,
            strokeColor = attributes.primaryTextColor,
            lineColor = attributes.secondaryTextColor,
            headerTextColor = attributes.sectionHeaderTextColor,
        )
    }

    @Composable
    fun textStyles(): SignatureTextStyles {
        val attributes = FioriTheme.attributes
        // helperTextStyle and formCellHelperTextStyle both take the footnote style but are
        // separate fields, so a caller can replace one without touching the other.
        return SignatureTextStyles(
            helperTextStyle = attributes.footnoteTextStyle,
            sectionHeaderTextStyle = attributes.sectionHeaderTextStyle,
            keyTextStyle = attributes.labelTextStyle,
            valueTextStyle = attributes.bodyTextStyle,
            formCellHelperTextStyle = attributes.footnoteTextStyle,
        )
    }

    /**
     * buttonSize and buttonHeight are both 40 dp, and dividerHeight and dividerWidth are both 1
     * dp. Each is passed separately, so one can change without the other.
     */
    fun dialogStyle(): SignatureDialogStyle = SignatureDialogStyle(
        leadingIconSize = 24.dp, trailingIconSize = 24.dp, headlineSize = 24.dp, subheadSize = 16.dp,
        bodySize = 16.dp, captionSize = 12.dp, buttonSize = 40.dp, buttonSpacing = 8.dp, contentPadding = 16.dp,
        actionSpacing = 24.dp, dividerHeight = 1.dp, dividerWidth = 1.dp, iconSpacing = 8.dp, headlineSpacing = 16.dp,
        bodySpacing = 8.dp, bodyLineHeight = 24.dp, headlineLineHeight = 32.dp, buttonHeight = 40.dp,
        buttonWidth = 88.dp, buttonCorner = 8.dp, actionsPadding = 8.dp, containerPadding = 24.dp,
        containerElevation = 6.dp, dialogShapeSmall = RoundedCornerShape(4.dp),
        dialogShapeMedium = RoundedCornerShape(8.dp), dialogShapeLarge = RoundedCornerShape(16.dp),
        scrimAlpha = 0.16.dp, iconAlpha = 1.dp, focusAlpha = 0.12.dp, hoverAlpha = 0.08.dp, pressedAlpha = 0.12.dp,
        disabledAlpha = 0.38.dp,
    )
}
