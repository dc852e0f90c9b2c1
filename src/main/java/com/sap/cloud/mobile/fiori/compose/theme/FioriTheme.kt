/*
 * Builds the Horizon theme. Two fixed palettes, one light and one dark, are copied, overlaid with
 * any palette found in LocalCustomizedFioriHorizonAttributes, and mapped onto a Material 3 color
 * scheme. FioriHorizonTheme passes through to FioriHorizonThemeInternal. That function provides
 * the dark flag, the system UI controller, the status bar flag, the attributes and the logo as
 * composition locals, then wraps the content in MaterialTheme. When the status bar flag is set, a
 * SideEffect paints the system bars after composition. Components read the result back through
 * getHorizonAttributes, isDarkTheme or the FioriTheme object, which return the locals of the
 * nearest enclosing theme.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Light base palette, a top-level value initialized once and read by every light theme. Many roles
 * share one constant: primary, header, onSecondary and all five surfaceContainer levels take
 * LightBackground. The status icons reuse the matching text colors, for example criticalIcon takes
 * LightCriticalText and negativeIcon takes LightError. The theme customizes the result of copy(),
 * never this value directly.
 */
val LightHorizonColors: ColorPalette = ColorPalette().apply {
    background = LightBackground
    primary = LightBackground
    secondary = LightSecondary
    inversePrimary = LightInversePrimary
    primaryContainer = LightPrimaryContainer
    accent = LightAccent
    header = LightBackground
    border = LightBorder
    divider = LightDivider
    surfaceContainerLowest = LightBackground
    surfaceContainerLow = LightBackground
    surfaceContainer = LightBackground
    surfaceContainerHigh = LightBackground
    surfaceContainerHighest = LightBackground
    onPrimary = LightOnPrimary
    separator = LightDivider
    onSecondaryContainer = LightBorder
    onPrimaryContainer = LightSecondary
    onSecondary = LightBackground
    textPrimary = LightTextPrimary
    textSecondary = LightTextSecondary
    iconPrimary = LightOnPrimary
    iconBorder = LightDivider
    iconOutline = LightBorder
    iconSecondary = LightSecondary
    outline = LightOutline
    buttonContent = LightSecondary
    buttonBackground = LightButtonBackground
    buttonBorder = LightButtonBorder
    buttonActiveBackground = LightButtonActiveBackground
    buttonActiveBorder = LightBorder
    // The six chart roles take the same constants in the light and dark palettes.
    chartPrimary = ChartPrimary
    chartSecondary = ChartSecondary
    chartTertiary = ChartTertiary
    chartQuaternary = ChartQuaternary
    chartQuinary = ChartQuinary
    chartSenary = ChartSenary
    criticalText = LightCriticalText
    warningText = LightWarningText
    error = LightError
    informationText = LightInformationText
    neutralText = LightTextSecondary
    criticalBackground = LightCriticalBackground
    warningBackground = LightWarningBackground
    negativeBackground = LightNegativeBackground
    informationBackground = LightInformationBackground
    neutralBackground = LightNeutralBackground
    criticalIcon = LightCriticalText
    warningIcon = LightWarningText
    negativeIcon = LightError
    informationIcon = LightInformationText
    neutralIcon = LightTextSecondary
    criticalIconBackground = LightCriticalBackground
    warningIconBackground = LightWarningBackground
    negativeIconBackground = LightNegativeBackground
    informationIconBackground = LightInformationBackground
    neutralIconBackground = LightNeutralBackground
    negativeBorder = LightError
    outlineVariant = LightOutline
    surfaceTint = LightBackground
    warningBorder = LightWarningText
    negativeIndicator = LightError
    tagBackground = LightTagBackground
    tagBorder = LightTagBorder
    onErrorContainer = LightOnErrorContainer
    secondaryContainer = LightTextSecondary
    linkText = LightLinkText
    criticalAccent = LightCriticalText
    informationAccent = LightInformationText
    criticalHighlight = LightCriticalHighlight
    warningHighlight = LightWarningHighlight
    positiveHighlight = LightPositiveHighlight
    negativeHighlight = LightNegativeHighlight
    informationHighlight = LightInformationHighlight
    neutralHighlight = LightNeutralHighlight
    tileBackground = LightTileBackground
    tileBorder = LightTileBorder
    tileContent = LightTileContent
    fieldBorder = LightBorder
    fieldText = LightTextPrimary
    fieldPlaceholder = LightFieldPlaceholder
    fieldBackground = LightFieldBackground
    errorContainer = LightErrorContainer
    fieldHoverBackground = LightFieldHoverBackground
    fieldActiveText = LightTextPrimary
    fieldCriticalBorder = LightFieldCriticalBorder
    fieldWarningBorder = LightFieldWarningBorder
    fieldErrorBorder = LightFieldErrorBorder
    fieldSuccessBorder = LightFieldSuccessBorder
    fieldInformationBorder = LightFieldInformationBorder
    fieldReadOnlyBackground = LightFieldReadOnlyBackground
    fieldReadOnlyBorder = LightTagBorder
    listBorder = LightBorder
    listBackground = LightListBackground
    listText = LightTextSecondary
    listSelectedBackground = LightBackground
    // scrollBar and scrollBarHover hold the same constant in this palette.
    scrollBar = LightOnPrimary
    scrollBarHover = LightOnPrimary
    scrollBarTrack = LightDivider
}

/**
 * Dark base palette. Besides Dark-prefixed constants it reuses several constants whose names start
 * with Light, for example inversePrimary = LightBackground and textPrimary = LightSecondary; the
 * prefix names the constant, not the mode it is used in. Roles tied together in the light palette
 * can differ here: the surfaceContainer levels take four distinct Dark constants, and only
 * surfaceContainerLowest matches background.
 */
val DarkHorizonColors: ColorPalette = ColorPalette().apply {
    background = DarkBackground
    primary = DarkBackground
    secondary = LightFieldPlaceholder
    inversePrimary = LightBackground
    primaryContainer = DarkPrimaryContainer
    accent = DarkAccent
    header = DarkBackground
    border = DarkBorder
    divider = LightButtonBorder
    surfaceContainerLowest = DarkBackground
    surfaceContainerLow = DarkSurfaceContainerLow
    surfaceContainer = DarkSurfaceContainer
    surfaceContainerHigh = DarkSurfaceContainerHigh
    surfaceContainerHighest = DarkSurfaceContainerHighest
    onPrimary = LightPrimaryContainer
    separator = LightButtonBorder
    onSecondaryContainer = DarkBorder
    onPrimaryContainer = LightFieldPlaceholder
    onSecondary = LightInversePrimary
    textPrimary = LightSecondary
    textSecondary = DarkTextSecondary
    iconPrimary = LightPrimaryContainer
    iconBorder = LightButtonBorder
    iconOutline = DarkBorder
    iconSecondary = LightFieldPlaceholder
    outline = LightOutline
    buttonContent = LightFieldPlaceholder
    buttonBackground = DarkButtonBackground
    buttonBorder = DarkButtonBorder
    buttonActiveBackground = LightBackground
    buttonActiveBorder = DarkBorder
    chartPrimary = ChartPrimary
    chartSecondary = ChartSecondary
    chartTertiary = ChartTertiary
    chartQuaternary = ChartQuaternary
    chartQuinary = ChartQuinary
    chartSenary = ChartSenary
    criticalText = DarkCriticalText
    warningText = DarkWarningText
    // error, negativeBorder, negativeIcon and fieldErrorBorder all take LightFieldBackground in
    // this palette.
    error = LightFieldBackground
    informationText = LightOutline
    neutralText = LightFieldPlaceholder
    negativeBorder = LightFieldBackground
    criticalBackground = DarkCriticalBackground
    warningBackground = DarkWarningBackground
    negativeBackground = DarkNegativeBackground
    informationBackground = DarkInformationBackground
    neutralBackground = DarkNeutralBackground
    criticalIcon = DarkCriticalText
    warningIcon = DarkWarningText
    negativeIcon = LightFieldBackground
    neutralIcon = LightFieldPlaceholder
    informationIcon = LightOutline
    criticalIconBackground = DarkCriticalBackground
    warningIconBackground = DarkWarningBackground
    negativeIconBackground = DarkNegativeBackground
    informationIconBackground = DarkInformationBackground
    neutralIconBackground = DarkNeutralBackground
    outlineVariant = LightOnPrimary
    surfaceTint = DarkSurfaceTint
    warningBorder = DarkWarningBorder
    negativeIndicator = DarkNegativeIndicator
    tagBackground = DarkTagBackground
    tagBorder = DarkTagBorder
    onErrorContainer = DarkOnErrorContainer
    secondaryContainer = DarkSecondaryContainer
    linkText = DarkLinkText
    criticalAccent = DarkCriticalAccent
    informationAccent = LightButtonBorder
    criticalHighlight = DarkCriticalHighlight
    warningHighlight = DarkWarningHighlight
    positiveHighlight = DarkPositiveHighlight
    negativeHighlight = DarkNegativeHighlight
    informationHighlight = DarkInformationHighlight
    neutralHighlight = DarkNeutralHighlight
    tileBackground = DarkTileBackground
    tileBorder = DarkTileBorder
    tileContent = LightOnPrimary
    fieldBorder = LightOutline
    fieldText = LightSecondary
    fieldPlaceholder = LightTextPrimary
    fieldBackground = LightFieldErrorBorder
    errorContainer = DarkErrorContainer
    fieldHoverBackground = DarkFieldHoverBackground
    fieldActiveText = LightFieldPlaceholder
    fieldCriticalBorder = DarkFieldCriticalBorder
    fieldWarningBorder = DarkCriticalText
    fieldErrorBorder = LightFieldBackground
    fieldSuccessBorder = LightFieldSuccessBorder
    fieldInformationBorder = DarkFieldInformationBorder
    fieldReadOnlyBackground = LightFieldSuccessBorder
    fieldReadOnlyBorder = DarkFieldReadOnlyBorder
    listBorder = LightOutline
    listBackground = DarkFieldHoverBackground
    listText = LightSecondary
    listSelectedBackground = LightButtonActiveBackground
    scrollBar = LightPrimaryContainer
    scrollBarHover = LightPrimaryContainer
    scrollBarTrack = LightButtonBorder
}

/**
 * The attributes of the enclosing FioriHorizonTheme; outside it, the light Horizon attributes.
 */
val LocalFioriHorizonAttributes = staticCompositionLocalOf<FioriHorizonAttributes>(HorizonAttributesDefault)
/**
 * Defaults to false, so isDarkTheme() called outside any FioriHorizonTheme reports light even when
 * the system is in dark mode.
 */
val LocalIsDarkTheme = staticCompositionLocalOf { false }
/**
 * Holds an optional palette that FioriHorizonThemeInternal overlays onto the base palette when
 * palette is non-null. The theme does not re-provide this local, so a nested theme sees the same
 * customization as its parent.
 */
val LocalCustomizedFioriHorizonAttributes = staticCompositionLocalOf(CustomizedHorizonAttributesDefault)

/**
 * System UI controller used to change the status bar and navigation bar colors
 */
private val LocalSystemUiController = staticCompositionLocalOf<SystemUiController> {
    // Reading this local where no theme has provided it throws IllegalStateException, because
    // error() supplies no default controller.
    error("SystemUiController not provided")
}

/**
 * [Internal] Use flag to indicate if status bar color change will deploy
 */
private val LocalStatusBarDeployment = staticCompositionLocalOf(StatusBarDeploymentDefault)

/**
 * The Fiori Horizon Theme is based on MaterialTheme with Horizon customized colorSchemes.
 * There are variants for colors meeting different use case scenarios: Light and Dark.
 *
 * @param darkTheme Return the dark mode status (isSystemInDarkTheme if not provided by client)
 * @param statusBarDeployment Whether the status bar color change is deployed
 * @param content The composable function to be included in this theme wrapper.
 *
 */
@Composable
fun FioriHorizonTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    statusBarDeployment: Boolean = true,
    content: @Composable () -> Unit
) {
    // The public entry point adds only the isSystemInDarkTheme default; every other step happens
    // in FioriHorizonThemeInternal.
    FioriHorizonThemeInternal(darkTheme, statusBarDeployment, content)
}

/**
 * Nothing here is wrapped in remember. On every recomposition of the theme, the palette copies,
 * the customization and the Material color scheme are all rebuilt.
 */
@Composable
private fun FioriHorizonThemeInternal(
    darkTheme: Boolean,
    statusBarDeployment: Boolean = true,
    content: @Composable () -> Unit
) {
    // Logs at debug level on every composition of the theme, not only the first.
    Log.d("FioriTheme", "enter FioriHorizon theme")

    // Typography and shapes come from the enclosing MaterialTheme, or Material defaults if there
    // is none, and pass through unchanged.
    val typography = MaterialTheme.typography
    var shapes = MaterialTheme.shapes

    // Remembered across recompositions; it controls the bars of the window that hosts this
    // composition.
    val systemUiController = rememberSystemUiController()

    // Uncustomized copy of the base palette. Only its background is read, by the SideEffect below,
    // so the system bars take the base background even when a customized palette changes
    // background.
    var colors = if (darkTheme) DarkHorizonColors.copy() else LightHorizonColors.copy()
    var material3Colors: ColorScheme
    val customizedColors: ColorPalette
    // Both branches follow the same steps: copy the base palette, overlay the customization if one
    // is present, then map the result to Material 3 roles. Example: with darkTheme = true and no
    // customized palette, material3Colors.surface is DarkHorizonColors.primary, which is
    // DarkBackground.
    if (darkTheme) {
        val darkCustomizedColors = DarkHorizonColors.copy()
        // applyCustomization works on the copy made just above, so the call never targets
        // DarkHorizonColors directly.
        if (LocalCustomizedFioriHorizonAttributes.current.palette != null) {
            darkCustomizedColors.applyCustomization(LocalCustomizedFioriHorizonAttributes.current.palette!!)
        }
        customizedColors = darkCustomizedColors
        material3Colors =
            darkCustomizedColors.let {
                // Material roles with no Horizon counterpart are filled from related ones. The
                // tertiary group repeats the secondary group, surface and surfaceVariant take
                // primary, and the on-background and on-surface roles take onPrimary.
                // inverseSurface takes secondary and onError takes onSecondary. Roles not passed,
                // such as outlineVariant, scrim and inverseOnSurface, keep darkColorScheme's
                // defaults, so the palette's own outlineVariant does not reach MaterialTheme.
                darkColorScheme(
                    primary = it.primary,
                    onPrimary = it.onPrimary,
                    primaryContainer = it.primaryContainer,
                    onPrimaryContainer = it.onPrimaryContainer,
                    inversePrimary = it.inversePrimary,
                    secondary = it.secondary,
                    onSecondary = it.onSecondary,
                    secondaryContainer = it.secondaryContainer,
                    onSecondaryContainer = it.onSecondaryContainer,
                    tertiary = it.secondary,
                    onTertiary = it.onSecondary,
                    tertiaryContainer = it.secondaryContainer,
                    onTertiaryContainer = it.onSecondaryContainer,
                    background = it.background,
                    onBackground = it.onPrimary,
                    surface = it.primary,
                    onSurface = it.onPrimary,
                    surfaceVariant = it.primary,
                    onSurfaceVariant = it.onPrimary,
                    surfaceTint = it.surfaceTint,
                    inverseSurface = it.secondary,
                    error = it.error,
                    onError = it.onSecondary,
                    errorContainer = it.errorContainer,
                    onErrorContainer = it.onErrorContainer,
                    outline = it.outline,
                    surfaceContainer = it.surfaceContainer,
                    surfaceContainerHigh = it.surfaceContainerHigh,
                    surfaceContainerHighest = it.surfaceContainerHighest,
                    surfaceContainerLow = it.surfaceContainerLow,
                    surfaceContainerLowest = it.surfaceContainerLowest,
                )
            }
    } else {
        val lightCustomizedColors = LightHorizonColors.copy()
        if (LocalCustomizedFioriHorizonAttributes.current.palette != null) {
            lightCustomizedColors.applyCustomization(LocalCustomizedFioriHorizonAttributes.current.palette!!)
        }
        customizedColors = lightCustomizedColors
        material3Colors = lightCustomizedColors.let {
            // Same role mapping as the dark branch; roles not passed keep lightColorScheme's
            // defaults instead.
            lightColorScheme(
                primary = it.primary,
                onPrimary = it.onPrimary,
                primaryContainer = it.primaryContainer,
                onPrimaryContainer = it.onPrimaryContainer,
                inversePrimary = it.inversePrimary,
                secondary = it.secondary,
                onSecondary = it.onSecondary,
                secondaryContainer = it.secondaryContainer,
                onSecondaryContainer = it.onSecondaryContainer,
                tertiary = it.secondary,
                onTertiary = it.onSecondary,
                tertiaryContainer = it.secondaryContainer,
                onTertiaryContainer = it.onSecondaryContainer,
                background = it.background,
                onBackground = it.onPrimary,
                surface = it.primary,
                onSurface = it.onPrimary,
                surfaceVariant = it.primary,
                onSurfaceVariant = it.onPrimary,
                surfaceTint = it.surfaceTint,
                inverseSurface = it.secondary,
                error = it.error,
                onError = it.onSecondary,
                errorContainer = it.errorContainer,
                onErrorContainer = it.onErrorContainer,
                outline = it.outline,
                surfaceContainer = it.surfaceContainer,
                surfaceContainerHigh = it.surfaceContainerHigh,
                surfaceContainerHighest = it.surfaceContainerHighest,
                surfaceContainerLow = it.surfaceContainerLow,
                surfaceContainerLowest = it.surfaceContainerLowest,
            )
        }
    }

    // The components read the customized palette through LocalFioriHorizonAttributes.
    val attributes = ColorAttributes(customizedColors, typography)
    if (typography != null && shapes != null) {
        // Each value provided here overrides the outer one for the whole content, so a nested
        // theme replaces the dark flag, controller, status bar flag and attributes for its own
        // subtree.
        CompositionLocalProvider(
            LocalIsDarkTheme provides darkTheme,
            LocalSystemUiController provides systemUiController,
            LocalStatusBarDeployment provides statusBarDeployment,
            LocalFioriHorizonAttributes provides attributes,
            // A logo that still holds the placeholder painter falls back to the default one.
            FioriLogoLocal.LocalFioriLogo provides (FioriLogoLocal.LocalFioriLogo.current.takeIf { it.painter !is PlaceholderPainter }
                ?: FioriLogo(painterResource(R.drawable.ic_fiori_logo)))
        ) {
            // With statusBarDeployment false this theme never touches the system bars, and they
            // keep whatever color was last set.
            if (statusBarDeployment) {
                // SideEffect runs after every successful composition of this scope, so the bars
                // are repainted on each recomposition, not just once. setSystemBarsColor sets both
                // the status bar and the navigation bar.
                SideEffect {
                    systemUiController.setSystemBarsColor(color = colors.background)
                }
            }
            // Typography is not passed, so MaterialTheme's default reads the enclosing
            // MaterialTheme.typography, the same value captured above.
            MaterialTheme(
                colorScheme = material3Colors,
                shapes = shapes,
                content = content,
            )
        }
    }
}

/**
 * Returns the attributes provided by the nearest FioriHorizonTheme, or HorizonAttributesDefault
 * when called outside any theme.
 */
@Composable
fun getHorizonAttributes(): FioriHorizonAttributes {
    return LocalFioriHorizonAttributes.current
}

/**
 * Reports the darkTheme argument of the nearest FioriHorizonTheme, not the system setting.
 */
@Composable
fun isDarkTheme(): Boolean = LocalIsDarkTheme.current

/**
 * The theme as the components read it: each accessor gives the attributes of the enclosing
 * FioriHorizonTheme (see [getHorizonAttributes]).
 */
object FioriTheme {
    /**
     * colors, typography and colorScheme return the whole FioriHorizonAttributes, not a Material
     * ColorScheme or Typography.
     */
    val attributes: FioriHorizonAttributes
        @Composable get() = LocalFioriHorizonAttributes.current

    val horizonAttributes: FioriHorizonAttributes
        /**
         * JvmName renames the JVM getter so it does not clash with getHorizonAttributes() below.
         * Without it, both would compile to the same JVM name and parameters.
         */
        @JvmName("horizonAttributes") @Composable get() = LocalFioriHorizonAttributes.current

    val colors: FioriHorizonAttributes
        @Composable get() = LocalFioriHorizonAttributes.current

    val typography: FioriHorizonAttributes
        @Composable get() = LocalFioriHorizonAttributes.current

    val colorScheme: FioriHorizonAttributes
        @Composable get() = LocalFioriHorizonAttributes.current

    val current: FioriHorizonAttributes
        @Composable get() = LocalFioriHorizonAttributes.current

    @Composable
    fun attributes(): FioriHorizonAttributes = LocalFioriHorizonAttributes.current

    /**
     * JvmStatic exposes this as a static method on FioriTheme for Java callers.
     */
    @JvmStatic
    @Composable
    fun getHorizonAttributes(): FioriHorizonAttributes = LocalFioriHorizonAttributes.current

    /**
     * The body names the top-level function by its full package path. An unqualified call here
     * would resolve to this member itself and recurse without end.
     */
    @Composable
    fun FioriHorizonTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        statusBarDeployment: Boolean = true,
        content: @Composable () -> Unit
    ) = com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(darkTheme, statusBarDeployment, content)

    /** The theme applied around [content], in the call form `FioriTheme(darkTheme) { ... }` that previews and samples use. */
    @Composable
    operator fun invoke(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(darkTheme, true, content)
}
