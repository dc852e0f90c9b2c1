/*
 * Builds the items of the navigation bar and rail. Each item is a Layout whose children are tagged
 * "icon", "label" or "bottomContent" and measured by NavigationItemMeasurePolicy. On the bar,
 * FioriNavigationBarItem wraps its icon in a lambda and passes it to
 * FioriNavigationBarItemInternal. That function animates the selection into a progress from 0 to
 * 1, tracks the item's width and moves presses into the indicator's coordinates. It then hands
 * everything to FioriNavigationBarItemBaselineLayout. The measured width is held in state and
 * feeds the press offset.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** A navigation item's 24 dp icon, read out as the item's [label], in the item's content colour unless it has its own tint. */
@Composable
internal fun NavigationIcon(icon: FioriIcon, label: String?) {
    // With no tint of its own, the icon takes LocalContentColor, such as the contentColor set by
    // the bar's Surface.
    Icon(icon.painter(), contentDescription = label, modifier = Modifier.size(24.dp), tint = icon.tint ?: LocalContentColor.current)
}

/** The rail's name for [NavigationIcon]. */
@Composable
internal fun FioriNavigationRailItemIcon(icon: FioriIcon, label: String?) = NavigationIcon(icon, label)

/**
 * Lays a rail item out through the rail form of [NavigationItemMeasurePolicy]: the indicator grows
 * with [animationProgress], and a label, where there is one and it shows, sits under the icon.
 */
@Composable
internal fun FioriNavigationRailItemLayout(
    indicatorRipple: @Composable () -> Unit,
    indicator: @Composable () -> Unit,
    focusedIndicator: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    label: (@Composable () -> Unit)?,
    selected: Boolean,
    alwaysShowLabel: Boolean,
    iconOnly: Boolean,
    isFocused: Boolean,
    animationProgress: Float,
) {
    // iconOnly wins over the label. The label lambda is dropped, so no "label" child is composed
    // and the measure policy receives null.
    val shownLabel = if (iconOnly) null else label
    // The indicator is composed only while animationProgress is above 0, so an unselected item at
    // rest has no indicator child. The focused indicator is composed only while the item has
    // focus.
    Layout(
        content = {
            indicatorRipple()
            if (animationProgress > 0f) indicator()
            if (isFocused) focusedIndicator()
            Box(Modifier.layoutId("icon")) { icon() }
            if (shownLabel != null) {
                // When alwaysShowLabel is false, the label's alpha follows the selection. A
                // progress of 0.5 draws it half opaque, and 0 hides it while it stays composed.
                Box(Modifier.layoutId("label").alpha(if (alwaysShowLabel) 1f else animationProgress)) { shownLabel() }
            }
        },
        measurePolicy = NavigationItemMeasurePolicy(selected, animationProgress, shownLabel, alwaysShowLabel, selected),
    )
}

/** The bar's container: [NavigationBarInternal] with Material's 8 dp side padding, clear of the system navigation bar. */
@Composable
internal fun FioriNavigationBarInternal(
    containerColor: Color,
    contentColor: Color,
    content: @Composable RowScope.() -> Unit,
) = NavigationBarInternal(containerColor, contentColor, 8.dp, 0.dp, WindowInsets.navigationBars, content)

/**
 * Draws the bar's container. The Surface supplies the colour, the content colour and the tonal
 * elevation. The Box adds the side padding, and windowInsets and content are passed on to
 * NavigationBarInternalContent.
 */
@Composable
internal fun NavigationBarInternal(
    containerColor: Color,
    contentColor: Color,
    horizontalPadding: Dp,
    tonalElevation: Dp,
    windowInsets: WindowInsets,
    content: @Composable RowScope.() -> Unit,
) {
    // The Surface's contentColor becomes the default colour of any child that reads
    // LocalContentColor.
    Surface(color = containerColor, contentColor = contentColor, tonalElevation = tonalElevation) {
        Box(Modifier.padding(horizontal = horizontalPadding)) { NavigationBarInternalContent(windowInsets, content) }
    }
}

/** One bar item: [icon] with its badge, the [label] under it as the labels show, and the selection indicator. */
@Composable
internal fun RowScope.FioriNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: FioriIcon,
    hasBadge: Boolean,
    label: String,
    smallBadge: Boolean,
    badgeText: String?,
    alwaysShowLabel: Boolean,
    alwaysHideLabel: Boolean,
    customColors: FioriNavigationBarItemColors,
) = FioriNavigationBarItemInternal(
    selected,
    onClick,
    { FioriNavigationBarItemIcon(hasBadge, icon, label, smallBadge, badgeText) },
    Modifier,
    label,
    alwaysShowLabel,
    alwaysHideLabel,
    customColors,
    remember { MutableInteractionSource() },
)

/**
 * Each item takes an equal share of the row through weight(1f). It is selectable as a Tab but
 * draws no indication of its own, because its ripple is drawn inside the indicator instead.
 */
@Composable
internal fun RowScope.FioriNavigationBarItemInternal(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier,
    label: String,
    alwaysShowLabel: Boolean,
    alwaysHideLabel: Boolean,
    colors: FioriNavigationBarItemColors,
    interactionSource: MutableInteractionSource,
) {
    // The width starts at 0 and is updated through onSizeChanged. Until the first measurement, the
    // press offset's x is negative.
    val itemWidth = remember { mutableStateOf(0) }
    // The progress runs from 0 to 1 over 100 ms on selection and back again on deselection. It
    // drives whether the indicator is shown and how opaque the label is.
    val animationProgress = animateFloatAsState(if (selected) 1f else 0f, tween(100)).value
    Box(
        modifier
            .selectable(selected, interactionSource, indication = null, role = Role.Tab, onClick = onClick)
            .weight(1f)
            .onSizeChanged(itemWidthUpdater(itemWidth)),
        contentAlignment = Alignment.Center,
    ) {
        // The ripple fills the indicator, so the presses are moved into its coordinates.
        val delta = with(LocalDensity.current) {
            // The indicator is 24 dp plus twice IndicatorHorizontalInset, which is (60 - 24) / 2 =
            // 18 dp, giving 60 dp. At density 2 that is 120 px.
            val indicatorWidth = (24.dp + NavigationBarDefaults.IndicatorHorizontalInset * 2).roundToPx()
            // The x offset centres the indicator: a 200 px item gives (200 - 120) / 2 = 40. The y
            // offset is 12 dp, or 24 px at density 2, so a press at (100, 50) reaches the ripple
            // as (60, 26).
            Offset((itemWidth.value - indicatorWidth) / 2f, NavigationBarDefaults.LabelTopPadding.toPx())
        }
        // The source is keyed on delta, so a change in width builds a new
        // FioriMappedInteractionSource.
        val rippleSource = remember(interactionSource, delta) { FioriMappedInteractionSource(interactionSource, delta) }
        // The bottom content is empty, and hasLabel is false only when labels are always hidden.
        FioriNavigationBarItemBaselineLayout(
            indicatorRipple = { FioriNavigationBarItemIndicatorRipple(false, rippleSource, ripple()) },
            indicator = { FioriNavigationBarItemIndicator(colors) },
            icon = { FioriNavigationBarItemStyledIcon(colors, selected, alwaysHideLabel, alwaysShowLabel, icon) },
            label = { FioriNavigationBarItemStyledLabel(colors, selected, label) },
            bottomContent = {},
            selected = selected,
            hasLabel = !alwaysHideLabel,
            alwaysShowLabel = alwaysShowLabel,
            alwaysHideLabel = alwaysHideLabel,
            animationProgress = animationProgress,
        )
    }
}

/**
 * Lays a bar item out through the bar form of [NavigationItemMeasurePolicy]: the label shows always,
 * never, or for the selected item only, and fades with the selection.
 */
@Composable
internal fun FioriNavigationBarItemBaselineLayout(
    indicatorRipple: @Composable () -> Unit,
    indicator: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    selected: Boolean,
    hasLabel: Boolean,
    alwaysShowLabel: Boolean,
    alwaysHideLabel: Boolean,
    animationProgress: Float,
) {
    // A label that is always hidden is dropped before layout, so the measure policy receives null.
    val shownLabel = if (hasLabel && !alwaysHideLabel) label else null
    // Unlike the rail, the bar always composes a "bottomContent" child, even when it is empty.
    Layout(
        content = {
            indicatorRipple()
            if (animationProgress > 0f) indicator()
            Box(Modifier.layoutId("icon")) { icon() }
            if (shownLabel != null) {
                // The label fades with the selection unless alwaysShowLabel keeps it fully opaque.
                Box(Modifier.layoutId("label").alpha(if (alwaysShowLabel) 1f else animationProgress)) { shownLabel() }
            }
            Box(Modifier.layoutId("bottomContent")) { bottomContent() }
        },
        measurePolicy = NavigationItemMeasurePolicy(animationProgress, shownLabel, selected, alwaysShowLabel, selected),
    )
}
