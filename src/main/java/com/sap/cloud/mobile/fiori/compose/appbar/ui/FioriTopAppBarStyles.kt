package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The elevation of a toolbar's shadow, which also pads its bottom edge: 3 dp in the light theme.
 * A screen provides 0 dp to draw its toolbars flat.
 */
val LocalToolbarElevation: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf(LocalShadowElevationInLightThemeLambda)

/** The toolbar elevation under a high-contrast theme, where no shadow is drawn. */
val LocalToolbarHighContrastElevation: ProvidableCompositionLocal<Dp> =
    staticCompositionLocalOf { LocalShadowElevationInDarkThemeLambda() as Dp }

/**
 * Represents the container and content colors used in a [FioriTopAppBar] in different states.
 *
 * See [FioriTopAppBarDefaults.colors] for a default implementation.
 */
class FioriTopAppBarColors(
    val containerColor: Color,
    val actionIconColor: Color,
    val titleColor: Color,
    val navigationIconColor: Color,
    val scrolledContainerColor: Color,
    val scrolledTitleColor: Color,
    val scrolledActionIconColor: Color,
    val subtitleColor: Color = titleColor,
    val menuContainerColor: Color = containerColor,
) {
    @Composable
    fun titleColor(): State<Color> = rememberUpdatedState(titleColor)

    @Composable
    fun containerColor(): State<Color> = rememberUpdatedState(containerColor)

    @Composable
    fun actionIconColor(): State<Color> = rememberUpdatedState(actionIconColor)

    @Composable
    fun navigationIconColor(): State<Color> = rememberUpdatedState(navigationIconColor)

    @Composable
    fun menuContainerColor(): State<Color> = rememberUpdatedState(menuContainerColor)
}

/**
 * The text styles of a [FioriTopAppBar]: the one-line title, the large title of a collapsing bar and
 * the subtitle.
 */
class ToolbarTextStyles(
    private val titleTextStyle: TextStyle,
    private val largeTitleTextStyle: TextStyle,
    private val subtitleTextStyle: TextStyle,
) {
    @Composable
    fun titleTextStyle(): State<TextStyle> = rememberUpdatedState(titleTextStyle)

    @Composable
    fun largeTitleTextStyle(): State<TextStyle> = rememberUpdatedState(largeTitleTextStyle)

    @Composable
    fun subtitleTextStyle(): State<TextStyle> = rememberUpdatedState(subtitleTextStyle)
}

/**
 * Represents the default values used for [FioriTopAppBar].
 */
object FioriTopAppBarDefaults {
    /** The shadow elevation of a toolbar in the light theme (3 dp). */
    val shadowElevationInLightTheme: ProvidableCompositionLocal<Dp> =
        staticCompositionLocalOf(LocalShadowElevationInLightThemeLambda)

    /** The shadow elevation of a toolbar in the dark theme (none). */
    val shadowElevationInDarkTheme: ProvidableCompositionLocal<Dp> =
        staticCompositionLocalOf { LocalShadowElevationInDarkThemeLambda() as Dp }

    /**
     * The colors of the theme's horizon attributes; an unspecified color given falls back to the
     * theme's. The scrolled container color falls back to the container color, the scrolled title
     * color to the navigation icon color.
     */
    @Composable
    fun colors(
        containerColor: Color = Color.Unspecified,
        actionIconColor: Color = Color.Unspecified,
        titleColor: Color = Color.Unspecified,
        navigationIconColor: Color = Color.Unspecified,
        scrolledContainerColor: Color = Color.Unspecified,
        scrolledTitleColor: Color = Color.Unspecified,
        scrolledActionIconColor: Color = Color.Unspecified,
    ): FioriTopAppBarColors {
        val attributes = FioriTheme.getHorizonAttributes()
        return FioriTopAppBarColors(
            containerColor.or(attributes.containerColor),
            actionIconColor.or(attributes.actionIcon),
            titleColor.or(attributes.titleColor),
            navigationIconColor.or(attributes.navigationIconColor),
            scrolledContainerColor.or(attributes.containerColor),
            scrolledTitleColor.or(attributes.navigationIconColor),
            scrolledActionIconColor.or(attributes.titleColor),
            subtitleColor = attributes.subtitleTextColor,
            menuContainerColor = attributes.cardBackgroundColor,
        )
    }

    /**
     * The title styles of the theme: the one-line title is the theme title at 18 sp, the large title
     * the theme title as it is, and the subtitle the theme subtitle.
     */
    @Composable
    fun titleTextStyle(): ToolbarTextStyles {
        val attributes = FioriTheme.getHorizonAttributes()
        return ToolbarTextStyles(
            attributes.titleTextStyle.copy(fontSize = 18.sp),
            attributes.titleTextStyle,
            attributes.subtitleTextStyle,
        )
    }

    private fun Color.or(fallback: Color): Color = if (isSpecified) this else fallback
}
