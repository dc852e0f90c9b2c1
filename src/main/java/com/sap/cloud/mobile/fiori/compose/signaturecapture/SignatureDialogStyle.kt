/*
 * Holds the dimensions, shapes and Dp-typed alpha values of the signature capture dialog as public
 * vals set once in the constructor. Only the four pad sizes have defaults, so callers may omit
 * them. equals compares every property. hashCode folds the same properties together with constant
 * Float terms, so equal instances still hash alike.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Signature dialog style dimensions and shapes. The pad sizes are the margins beside the capture
 * dialog's pad: on a compact window or a larger one, in landscape or (the alternates) in portrait.
 */
public class SignatureDialogStyle(
    public val leadingIconSize: Dp,
    public val trailingIconSize: Dp,
    public val headlineSize: Dp,
    public val subheadSize: Dp,
    public val bodySize: Dp,
    public val captionSize: Dp,
    public val buttonSize: Dp,
    public val buttonSpacing: Dp,
    public val contentPadding: Dp,
    public val actionSpacing: Dp,
    public val dividerHeight: Dp,
    public val dividerWidth: Dp,
    public val iconSpacing: Dp,
    public val headlineSpacing: Dp,
    public val bodySpacing: Dp,
    public val bodyLineHeight: Dp,
    public val headlineLineHeight: Dp,
    public val buttonHeight: Dp,
    public val buttonWidth: Dp,
    public val buttonCorner: Dp,
    public val actionsPadding: Dp,
    public val containerPadding: Dp,
    public val containerElevation: Dp,
    public val dialogShapeSmall: Shape,
    public val dialogShapeMedium: Shape,
    public val dialogShapeLarge: Shape,
    public val scrimAlpha: Dp,
    public val iconAlpha: Dp,
    public val focusAlpha: Dp,
    public val hoverAlpha: Dp,
    public val pressedAlpha: Dp,
    public val disabledAlpha: Dp,
    public val padSize: Dp = 48.dp,
    public val padSizeAlternate: Dp = 32.dp,
    public val compactPadSize: Dp = 32.dp,
    public val compactPadSizeAlternate: Dp = 16.dp,
) {
    /**
     * Compares all 36 constructor properties. Dp and Shape values are compared with their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference: equal without comparing any property.
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a plain
        // SignatureDialogStyle even with identical values.
        if (other == null || this::class != other::class) return false

        // The cast cannot fail because the class check above has passed; it lets the following
        // lines read other's properties.
        other as SignatureDialogStyle

        // Checks run in constructor order and stop at the first difference; a style differing only
        // in compactPadSizeAlternate passes the 35 earlier checks before returning false.
        if (leadingIconSize != other.leadingIconSize) return false
        if (trailingIconSize != other.trailingIconSize) return false
        if (headlineSize != other.headlineSize) return false
        if (subheadSize != other.subheadSize) return false
        if (bodySize != other.bodySize) return false
        if (captionSize != other.captionSize) return false
        if (buttonSize != other.buttonSize) return false
        if (buttonSpacing != other.buttonSpacing) return false
        if (contentPadding != other.contentPadding) return false
        if (actionSpacing != other.actionSpacing) return false
        if (dividerHeight != other.dividerHeight) return false
        if (dividerWidth != other.dividerWidth) return false
        if (iconSpacing != other.iconSpacing) return false
        if (headlineSpacing != other.headlineSpacing) return false
        if (bodySpacing != other.bodySpacing) return false
        if (bodyLineHeight != other.bodyLineHeight) return false
        if (headlineLineHeight != other.headlineLineHeight) return false
        if (buttonHeight != other.buttonHeight) return false
        if (buttonWidth != other.buttonWidth) return false
        if (buttonCorner != other.buttonCorner) return false
        if (actionsPadding != other.actionsPadding) return false
        if (containerPadding != other.containerPadding) return false
        if (containerElevation != other.containerElevation) return false
        // Shapes are compared with their own equals, so whether two separately built shapes match
        // depends on the Shape implementation passed in.
        if (dialogShapeSmall != other.dialogShapeSmall) return false
        if (dialogShapeMedium != other.dialogShapeMedium) return false
        if (dialogShapeLarge != other.dialogShapeLarge) return false
        if (scrimAlpha != other.scrimAlpha) return false
        if (iconAlpha != other.iconAlpha) return false
        if (focusAlpha != other.focusAlpha) return false
        if (hoverAlpha != other.hoverAlpha) return false
        if (pressedAlpha != other.pressedAlpha) return false
        if (disabledAlpha != other.disabledAlpha) return false
        // The four pad sizes take their defaults when omitted: two styles built with the same
        // other arguments and no pad arguments both hold 48, 32, 32 and 16 dp and compare equal
        // here. Per the class description, a compact window in portrait uses
        // compactPadSizeAlternate, 16 dp by default.
        if (padSize != other.padSize) return false
        if (padSizeAlternate != other.padSizeAlternate) return false
        if (compactPadSize != other.compactPadSize) return false
        if (compactPadSizeAlternate != other.compactPadSizeAlternate) return false

        // Reached only when all 36 properties match.
        return true
    }

    /**
     * Hashes the same 36 properties that equals compares, plus some literal Float terms. The
     * literals are the same for every instance, so two equal styles still hash alike. Each step
     * multiplies the running result by 31, so moving or removing any term changes every hash
     * value.
     */
    override fun hashCode(): Int {
        // Starts from the first property's hash with no seed; each later line multiplies by 31 and
        // adds one term, and Int overflow wraps around without error.
        var result = leadingIconSize.hashCode()
        result = 31 * result + trailingIconSize.hashCode()
        result = 31 * result + headlineSize.hashCode()
        // fixed values are part of the hash as well
        result = 31 * result + 0.9f.hashCode()
        result = 31 * result + subheadSize.hashCode()
        result = 31 * result + bodySize.hashCode()
        result = 31 * result + captionSize.hashCode()
        result = 31 * result + buttonSize.hashCode()
        // Constant terms are interleaved between property terms rather than grouped, so a
        // property's weight depends on how many terms of either kind follow it.
        result = 31 * result + 0.16f.hashCode()
        result = 31 * result + buttonSpacing.hashCode()
        result = 31 * result + contentPadding.hashCode()
        result = 31 * result + actionSpacing.hashCode()
        result = 31 * result + dividerHeight.hashCode()
        result = 31 * result + dividerWidth.hashCode()
        result = 31 * result + iconSpacing.hashCode()
        result = 31 * result + headlineSpacing.hashCode()
        result = 31 * result + bodySpacing.hashCode()
        result = 31 * result + bodyLineHeight.hashCode()
        result = 31 * result + headlineLineHeight.hashCode()
        result = 31 * result + buttonHeight.hashCode()
        result = 31 * result + buttonWidth.hashCode()
        result = 31 * result + buttonCorner.hashCode()
        result = 31 * result + actionsPadding.hashCode()
        result = 31 * result + containerPadding.hashCode()
        result = 31 * result + containerElevation.hashCode()
        // Six constant terms in a row; 1.0f and 0.65f each appear more than once, and every
        // occurrence adds its own term.
        result = 31 * result + 1.0f.hashCode()
        result = 31 * result + 0.8f.hashCode()
        result = 31 * result + 0.65f.hashCode()
        result = 31 * result + 1.0f.hashCode()
        result = 31 * result + 1.0f.hashCode()
        result = 31 * result + 0.65f.hashCode()
        // Shape hashes come from the supplied Shape objects, so equal styles hash alike only if
        // shapes that compare equal also hash alike.
        result = 31 * result + dialogShapeSmall.hashCode()
        result = 31 * result + dialogShapeMedium.hashCode()
        result = 31 * result + dialogShapeLarge.hashCode()
        result = 31 * result + scrimAlpha.hashCode()
        result = 31 * result + iconAlpha.hashCode()
        result = 31 * result + focusAlpha.hashCode()
        result = 31 * result + hoverAlpha.hashCode()
        result = 31 * result + pressedAlpha.hashCode()
        result = 31 * result + disabledAlpha.hashCode()
        // The four pad sizes are hashed last, in the same order equals checks them, so omitting
        // them in the constructor still yields the default values' hashes here.
        result = 31 * result + padSize.hashCode()
        result = 31 * result + padSizeAlternate.hashCode()
        result = 31 * result + compactPadSize.hashCode()
        result = 31 * result + compactPadSizeAlternate.hashCode()
        return result
    }
}
