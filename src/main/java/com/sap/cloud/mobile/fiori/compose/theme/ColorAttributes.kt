/*
 * Holds one mode's theme values, seeded once from a ColorPalette and a Typography at construction:
 * most colours copy a palette role, most text styles copy a Material 3 typography style, and a few
 * insets are fixed. Most fields are plain vars, so each can be overwritten on its own after
 * construction without touching the others. A small set of getters is computed on every read from
 * the palette or from other fields, so those follow later changes. The customization tokens start
 * unspecified, and applyTo writes each specified token into the palette role it stands for,
 * skipping the rest.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The attributes that FioriHorizonTheme provides to its components. */
typealias FioriHorizonAttributes = ColorAttributes

/**
 * The colours, text styles and insets of the Horizon theme for one mode, built from a [ColorPalette]. The
 * customization tokens (t1, b1, accent1, ...) start unspecified; FioriCustomTheme writes the ones a
 * custom theme names, and [ColorPalette.applyCustomization] carries them onto the palette roles.
 */
class ColorAttributes(palette: ColorPalette, typography: Typography = Typography()) {
    /**
     * Kept for the getters below that read palette roles on every access, such as positiveColor
     * and neutralColor; the var fields only read it once, while the object is built.
     */
    private val p = palette
    /**
     * Only read by the initializers; with the default argument the styles are the Material 3
     * default Typography styles.
     */
    private val ty = typography

    /**
     * Color.Unspecified marks a token as not set, so applyTo leaves that token's palette role
     * untouched; only the tokens a custom theme sets are ever carried over.
     */
    var t1: Color = Color.Unspecified
    var t2: Color = Color.Unspecified
    var t3: Color = Color.Unspecified
    var t4: Color = Color.Unspecified
    var t5: Color = Color.Unspecified
    var t6: Color = Color.Unspecified
    var t7: Color = Color.Unspecified
    var t8: Color = Color.Unspecified
    var t9: Color = Color.Unspecified
    var t10: Color = Color.Unspecified
    var t11: Color = Color.Unspecified
    /**
     * The b, s and r groups map to background, separator and border, and scroll bar roles
     * respectively, each in the order applyTo lists them.
     */
    var b1: Color = Color.Unspecified
    var b2: Color = Color.Unspecified
    var b3: Color = Color.Unspecified
    var b4: Color = Color.Unspecified
    var s0: Color = Color.Unspecified
    var s1: Color = Color.Unspecified
    var s2: Color = Color.Unspecified
    var s3: Color = Color.Unspecified
    var s4: Color = Color.Unspecified
    var s5: Color = Color.Unspecified
    var s6: Color = Color.Unspecified
    var s7: Color = Color.Unspecified
    var s8: Color = Color.Unspecified
    var r1: Color = Color.Unspecified
    var r2: Color = Color.Unspecified
    var r3: Color = Color.Unspecified
    var borderSwitch: Color = Color.Unspecified
    /**
     * accent1 through accent15 cover the accent, icon, button, tag, list, field, header and
     * inverse-primary roles; accent1 is the palette accent that many fields below start from.
     */
    var accent1: Color = Color.Unspecified
    var accent2: Color = Color.Unspecified
    var accent3: Color = Color.Unspecified
    var accent4: Color = Color.Unspecified
    var accent5: Color = Color.Unspecified
    var accent6: Color = Color.Unspecified
    var accent7: Color = Color.Unspecified
    var accent8: Color = Color.Unspecified
    var accent9: Color = Color.Unspecified
    var accent10: Color = Color.Unspecified
    var accent11: Color = Color.Unspecified
    var accent12: Color = Color.Unspecified
    var accent13: Color = Color.Unspecified
    var accent14: Color = Color.Unspecified
    var accent15: Color = Color.Unspecified
    /**
     * qualitative1 to 6 feed the chart roles and 7 to 11 the highlight roles.
     */
    var qualitative1: Color = Color.Unspecified
    var qualitative2: Color = Color.Unspecified
    var qualitative3: Color = Color.Unspecified
    var qualitative4: Color = Color.Unspecified
    var qualitative5: Color = Color.Unspecified
    var qualitative6: Color = Color.Unspecified
    var qualitative7: Color = Color.Unspecified
    var qualitative8: Color = Color.Unspecified
    var qualitative9: Color = Color.Unspecified
    var qualitative10: Color = Color.Unspecified
    var qualitative11: Color = Color.Unspecified
    /**
     * The OnHeader variants write their own palette roles, except semanticPositiveOnHeader, which
     * shares fieldSuccessBorder with semanticPositive.
     */
    var semanticCritical: Color = Color.Unspecified
    var semanticNegative: Color = Color.Unspecified
    var semanticPositive: Color = Color.Unspecified
    var semanticNeutral: Color = Color.Unspecified
    var semanticCriticalOnHeader: Color = Color.Unspecified
    var semanticNegativeOnHeader: Color = Color.Unspecified
    var semanticPositiveOnHeader: Color = Color.Unspecified
    var semanticNeutralOnHeader: Color = Color.Unspecified

    /**
     * Each of these copies its palette role's value once, at construction: backgroundColor,
     * background and backgroundColor0 all start as p.background but are separate vars, so
     * assigning one leaves the other two as they were.
     */
    var backgroundColor: Color = p.background
    var background: Color = p.background
    var backgroundColor0: Color = p.background
    var background1: Color = p.surfaceContainerLow
    var primaryColor: Color = p.accent
    var primary: Color = p.primary
    var surface: Color = p.primary
    var surfaceColor: Color = p.primary
    var onColorBackground: Color = p.onPrimary
    var contentColor: Color = p.textPrimary
    /**
     * copy replaces the alpha rather than scaling it, so a fully opaque textSecondary yields the
     * same colour at alpha 0.5, whatever alpha textSecondary had.
     */
    var disabledContentColor: Color = p.textSecondary.copy(alpha = 0.5f)
    var disabled: Color = p.textSecondary
    var primaryLabel: Color = p.textPrimary
    var secondaryLabel: Color = p.textSecondary
    var tertiaryLabel: Color = p.neutralText
    var negativeLabel: Color = p.error
    // Semantic colors under the names the progress indicators read them.
    val primaryLabelColor: Color get() = primaryLabel
    /**
     * These getters are evaluated on each read: negativeColor follows any later assignment to
     * negativeLabel, and positiveColor and neutralColor read the palette roles directly.
     */
    val positiveColor: Color get() = p.fieldSuccessBorder
    val negativeColor: Color get() = negativeLabel
    val neutralColor: Color get() = p.neutralIcon
    // Under the names the switch reads them.
    val primaryTint: Color get() = tintColor
    val secondaryTint: Color get() = tintColor.copy(alpha = 0.24f)
    val secondaryBackground: Color get() = background1
    /**
     * Reads the primaryTextColor var declared further down; a getter runs only when it is read,
     * after construction, so the later declaration is already initialized.
     */
    val primaryText: Color get() = primaryTextColor
    // Colours and styles of the KPIs.
    var fontRegular: Color = p.textPrimary
    var fontMedium: Color = p.textSecondary
    /**
     * Unlike its neighbours it takes no palette role, so it stays Color.Unspecified until
     * something assigns it.
     */
    var semanticInformative: Color = Color.Unspecified
    var progressIndicatorColor: Color = p.accent
    var progressTrackColor: Color = p.surfaceContainer
    /**
     * KPI styles come straight from the typography; FioriTextSizes holds the separate KPI font
     * size and line height.
     */
    var kpiLargeTextStyle: TextStyle = ty.titleLarge
    var kpiSmallTextStyle: TextStyle = ty.bodySmall
    var criticalLabel: Color = p.criticalText
    var labelColor: Color = p.textSecondary
    var labelTextColor: Color = p.textPrimary
    var textColor: Color = p.textPrimary
    /** The filled circle behind a user's initials (the sarm profile's avatar), in the tile colour the text reads on. */
    var circleColor: Color = p.tileBackground
    var primaryTextColor: Color = p.textPrimary
    var secondaryTextColor: Color = p.textSecondary
    var titleColor: Color = p.textPrimary
    var titleTextColor: Color = p.textPrimary
    var subtitleTextColor: Color = p.textSecondary
    var footnoteTextColor: Color = p.textSecondary
    var headerTextColor: Color = p.textPrimary
    var headerColor: Color = p.header
    var sectionHeaderColor: Color = p.textSecondary
    var sectionHeaderTextColor: Color = p.textSecondary
    var sectionBackground: Color = p.surfaceContainerLow
    var groupBackground: Color = p.surfaceContainer
    var primaryBackground: Color = p.background
    var cardBackgroundColor: Color = p.surfaceContainerLowest
    var navigationIconColor: Color = p.accent
    var checkedColor: Color = p.accent
    var tintColor: Color = p.accent
    var accentColor: Color = p.accent
    var actionIcon: Color = p.accent
    var actionTextColor: Color = p.accent
    var icon: Color = p.iconSecondary
    var iconTint: Color = p.iconSecondary
    /**
     * The accent at alpha 0.12, the same derivation as rippleColor; both are copied at
     * construction, so a later accent change reaches neither.
     */
    var highlightColor: Color = p.accent.copy(alpha = 0.12f)
    var borderColor: Color = p.border
    var outlineColor: Color = p.outline
    var dividerColor: Color = p.divider
    var separator: Color = p.separator
    var footerDivider: Color = p.divider
    var footerContainerColor: Color = p.surfaceContainer
    var containerColor: Color = p.header
    var focusIndicator: Color = p.accent
    var fabFocusIndicator: Color = p.accent
    var focusBorderColor: Color = p.accent
    var focusedBackgroundColor: Color = p.buttonActiveBackground
    var focusedContainerColor: Color = p.buttonActiveBackground
    var focusedContentColor: Color = p.textPrimary
    var selectedContainerColor: Color = p.buttonActiveBackground
    var selectedContentColor: Color = p.accent
    var buttonBackgroundColor: Color = p.buttonBackground
    /**
     * Fixed rather than taken from the palette, so it is transparent in every mode until assigned.
     */
    var iconButtonBackground: Color = Color.Transparent
    var onSurfaceColor: Color = p.onPrimary
    var onSurfaceVariantColor: Color = p.textSecondary
    /**
     * Black at alpha 0.32, independent of the palette, so light and dark modes share the same
     * scrim.
     */
    var scrimColor: Color = Color.Black.copy(alpha = 0.32f)
    var shimmerColor: Color = p.tileBackground
    var rippleColor: Color = p.accent.copy(alpha = 0.12f)
    var errorContainerColor: Color = p.errorContainer
    var detailImageColor: Color = p.iconSecondary
    var chartColor1: Color = p.chartPrimary
    var chartColor2: Color = p.chartSecondary
    var chartColor3: Color = p.chartTertiary
    var chartColor4: Color = p.chartQuaternary
    /**
     * The four semantic slots take critical, warning, error and information text in that order.
     */
    var firstSemanticColor: Color = p.criticalText
    var secondSemanticColor: Color = p.warningText
    var thirdSemanticColor: Color = p.error
    var fourthSemanticColor: Color = p.informationText
    var statusBarColor: Color = p.header
    var skeletonBaseColor: Color = p.neutralBackground
    var skeletonHighlightColor: Color = p.surfaceContainerHighest
    var skeletonTertiaryColor: Color = p.neutralHighlight

    /**
     * Every style here is the Typography style itself, not a modified copy; the legacy names alias
     * Material 3 roles, for example headline1 to headlineSmall and h6 to titleLarge.
     */
    var displayLarge: TextStyle = ty.displayLarge
    var displayMedium: TextStyle = ty.displayMedium
    var displaySmall: TextStyle = ty.displaySmall
    var headlineLarge: TextStyle = ty.headlineLarge
    var headlineMedium: TextStyle = ty.headlineMedium
    var headlineSmall: TextStyle = ty.headlineSmall
    var titleLarge: TextStyle = ty.titleLarge
    var titleMedium: TextStyle = ty.titleMedium
    var titleSmall: TextStyle = ty.titleSmall
    var bodyLarge: TextStyle = ty.bodyLarge
    var bodyMedium: TextStyle = ty.bodyMedium
    var bodySmall: TextStyle = ty.bodySmall
    var labelLarge: TextStyle = ty.labelLarge
    var labelMedium: TextStyle = ty.labelMedium
    var labelSmall: TextStyle = ty.labelSmall
    var headline1: TextStyle = ty.headlineSmall
    var headline2: TextStyle = ty.titleMedium
    var headline3: TextStyle = ty.titleSmall
    var headline_4: TextStyle = ty.titleSmall
    var h6: TextStyle = ty.titleLarge
    var title_3_1Line: TextStyle = ty.titleMedium
    var subtitle_1: TextStyle = ty.titleSmall
    var subtitle2: TextStyle = ty.titleSmall
    var subheadline: TextStyle = ty.titleSmall
    /**
     * FioriTextFieldDefaults.textStyles reads body and overrides its font size to 16sp for the
     * input, placeholder, prefix and suffix.
     */
    var body: TextStyle = ty.bodyLarge
    var body1: TextStyle = ty.bodyLarge
    var caption: TextStyle = ty.bodySmall
    var footnote_3: TextStyle = ty.bodySmall
    var preview: TextStyle = ty.bodyMedium
    var button: TextStyle = ty.labelLarge
    var tooltip: TextStyle = ty.bodySmall
    var labelText: TextStyle = ty.labelMedium
    var titleTextStyle: TextStyle = ty.titleLarge
    var subtitleTextStyle: TextStyle = ty.bodyMedium
    /**
     * The text field defaults use labelTextStyle for every label state and footnoteTextStyle for
     * helper text and the counter.
     */
    var labelTextStyle: TextStyle = ty.labelMedium
    var footnoteTextStyle: TextStyle = ty.bodySmall
    var captionTextStyle: TextStyle = ty.bodySmall
    var bodyTextStyle: TextStyle = ty.bodyLarge
    var tooltipTextStyle: TextStyle = ty.bodySmall
    var inputTextStyle: TextStyle = ty.bodyLarge
    var previewTextStyle: TextStyle = ty.bodyMedium
    var primaryTextStyle: TextStyle = ty.bodyLarge
    var secondaryTextStyle: TextStyle = ty.bodyMedium
    var headlineTextStyle: TextStyle = ty.headlineSmall
    var sectionHeaderTextStyle: TextStyle = ty.titleSmall
    var sectionHeaderTitle: TextStyle = ty.titleSmall
    var headerText: TextStyle = ty.titleMedium
    var tableCellTextStyle: TextStyle = ty.bodyMedium
    var actionTextStyle: TextStyle = ty.labelLarge

    /**
     * Fixed insets that come from neither the palette nor the typography.
     */
    var cellPaddingInsetTop: Dp = 12.dp
    var cellPaddingInsetBottom: Dp = 12.dp
    var cellPaddingInsetStart: Dp = 16.dp
    var cellPaddingInsetEnd: Dp = 16.dp


    /** Writes each specified token into the palette roles it stands for. */
    internal fun applyTo(palette: ColorPalette) {
        // Each line writes only when its token is specified, so an unspecified token keeps the
        // palette's current value and running the method again with the same tokens gives the same
        // result.
        if (t1.isSpecified) palette.textPrimary = t1
        if (t2.isSpecified) palette.textSecondary = t2
        if (t3.isSpecified) palette.neutralText = t3
        if (t4.isSpecified) palette.fieldPlaceholder = t4
        if (t5.isSpecified) palette.linkText = t5
        if (t6.isSpecified) palette.buttonContent = t6
        if (t7.isSpecified) palette.fieldText = t7
        if (t8.isSpecified) palette.listText = t8
        if (t9.isSpecified) palette.tileContent = t9
        if (t10.isSpecified) palette.fieldActiveText = t10
        if (t11.isSpecified) palette.onPrimary = t11
        // The write reaches only the palette; the attribute vars copied from that role at
        // construction, such as background and primaryBackground, keep their earlier values.
        if (b1.isSpecified) palette.background = b1
        if (b2.isSpecified) palette.primaryContainer = b2
        if (b3.isSpecified) palette.surfaceContainer = b3
        if (b4.isSpecified) palette.tileBackground = b4
        if (s0.isSpecified) palette.separator = s0
        if (s1.isSpecified) palette.divider = s1
        if (s2.isSpecified) palette.border = s2
        if (s3.isSpecified) palette.outline = s3
        if (s4.isSpecified) palette.outlineVariant = s4
        if (s5.isSpecified) palette.fieldBorder = s5
        if (s6.isSpecified) palette.listBorder = s6
        if (s7.isSpecified) palette.tagBorder = s7
        if (s8.isSpecified) palette.tileBorder = s8
        if (r1.isSpecified) palette.scrollBar = r1
        if (r2.isSpecified) palette.scrollBarHover = r2
        if (r3.isSpecified) palette.scrollBarTrack = r3
        if (borderSwitch.isSpecified) palette.buttonBorder = borderSwitch
        // accent is the role that tintColor, checkedColor, focusIndicator and several others
        // copied at construction.
        if (accent1.isSpecified) palette.accent = accent1
        if (accent2.isSpecified) palette.criticalAccent = accent2
        if (accent3.isSpecified) palette.informationAccent = accent3
        if (accent4.isSpecified) palette.iconPrimary = accent4
        if (accent5.isSpecified) palette.iconSecondary = accent5
        if (accent6.isSpecified) palette.buttonActiveBackground = accent6
        if (accent7.isSpecified) palette.buttonActiveBorder = accent7
        if (accent8.isSpecified) palette.buttonBackground = accent8
        if (accent9.isSpecified) palette.tagBackground = accent9
        if (accent10.isSpecified) palette.listSelectedBackground = accent10
        if (accent11.isSpecified) palette.fieldBackground = accent11
        if (accent12.isSpecified) palette.fieldHoverBackground = accent12
        if (accent13.isSpecified) palette.fieldReadOnlyBackground = accent13
        if (accent14.isSpecified) palette.header = accent14
        if (accent15.isSpecified) palette.inversePrimary = accent15
        if (qualitative1.isSpecified) palette.chartPrimary = qualitative1
        if (qualitative2.isSpecified) palette.chartSecondary = qualitative2
        if (qualitative3.isSpecified) palette.chartTertiary = qualitative3
        if (qualitative4.isSpecified) palette.chartQuaternary = qualitative4
        if (qualitative5.isSpecified) palette.chartQuinary = qualitative5
        if (qualitative6.isSpecified) palette.chartSenary = qualitative6
        if (qualitative7.isSpecified) palette.criticalHighlight = qualitative7
        if (qualitative8.isSpecified) palette.warningHighlight = qualitative8
        if (qualitative9.isSpecified) palette.positiveHighlight = qualitative9
        if (qualitative10.isSpecified) palette.negativeHighlight = qualitative10
        if (qualitative11.isSpecified) palette.informationHighlight = qualitative11
        if (semanticCritical.isSpecified) palette.criticalText = semanticCritical
        // error is the role negativeLabel copied at construction; negativeColor reads
        // negativeLabel, not the palette, so it is not changed by this write.
        if (semanticNegative.isSpecified) palette.error = semanticNegative
        // positiveColor reads fieldSuccessBorder from p on every access, so if the palette written
        // here is p, the next read of positiveColor shows this value.
        if (semanticPositive.isSpecified) palette.fieldSuccessBorder = semanticPositive
        if (semanticNeutral.isSpecified) palette.neutralIcon = semanticNeutral
        if (semanticCriticalOnHeader.isSpecified) palette.criticalIcon = semanticCriticalOnHeader
        if (semanticNegativeOnHeader.isSpecified) palette.negativeIcon = semanticNegativeOnHeader
        // Runs after the semanticPositive line and writes the same role, so when both tokens are
        // specified the palette keeps semanticPositiveOnHeader's value.
        if (semanticPositiveOnHeader.isSpecified) palette.fieldSuccessBorder = semanticPositiveOnHeader
        // neutralBackground is the role skeletonBaseColor copied at construction.
        if (semanticNeutralOnHeader.isSpecified) palette.neutralBackground = semanticNeutralOnHeader
    }
}
