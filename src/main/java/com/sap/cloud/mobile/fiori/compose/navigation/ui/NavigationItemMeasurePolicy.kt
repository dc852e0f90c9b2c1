/*
 * Measures and places the children of a navigation item, which it finds by layoutId: "icon",
 * "indicatorRipple", an optional "indicator" and "focusedIndicator", and a "label" whenever a
 * label lambda is given. The public constructor that is used fixes the variant, and measure picks
 * the bar or the rail path from it. Both paths measure the icon first, size the indicators from
 * the icon's size and selectionProgress, and then choose between a centered icon-only layout and a
 * label layout. In the label layout the icon slides between its unselected and selected positions.
 * A required id that is missing makes first throw NoSuchElementException.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Measure policy shared by navigation bar items (variant 0) and navigation rail items (variant 1).
 */
class NavigationItemMeasurePolicy private constructor(
    private val variant: Int,
    private val selected: Boolean,
    private val selectionProgress: Float,
    private val label: (@Composable () -> Unit)?,
    private val alwaysShowLabel: Boolean,
    private val labelVisible: Boolean,
) : MeasurePolicy {

    /** Navigation bar item. */
    constructor(
        selectionProgress: Float,
        label: (@Composable () -> Unit)?,
        selected: Boolean,
        alwaysShowLabel: Boolean,
        labelVisible: Boolean,
    ) : this(0, selected, selectionProgress, label, alwaysShowLabel, labelVisible)

    /** Navigation rail item. */
    constructor(
        selected: Boolean,
        selectionProgress: Float,
        label: (@Composable () -> Unit)?,
        alwaysShowLabel: Boolean,
        labelVisible: Boolean,
    ) : this(1, selected, selectionProgress, label, alwaysShowLabel, labelVisible)

    /**
     * The variant is never changed after construction, so one policy instance always uses the same
     * path. Variant 0, from the constructor that takes selectionProgress first, gives the bar. Any
     * other value gives the rail.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult =
        when (variant) {
            0 -> measureNavigationBarItem(measurables, constraints)
            else -> measureNavigationRailItem(measurables, constraints)
        }

    private fun MeasureScope.measureNavigationBarItem(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The icon is measured with the incoming constraints as they are. Every other size below
        // is derived from its width and height, so it has to be measured first.
        val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(constraints)
        val totalIndicatorWidth =
            iconPlaceable.width + (NavigationBarDefaults.IndicatorVerticalInset * 2).roundToPx()
        // The visible indicator grows with the selection. For example, a total width of 64 px at
        // progress 0.5 gives roundToInt(32.0) = 32 px, and at progress 1 it gives the full 64 px.
        val indicatorWidth = (totalIndicatorWidth * selectionProgress).roundToInt()
        val indicatorHeight = iconPlaceable.height + (4.dp * 2).roundToPx()

        // The ripple always gets the full indicator size, whatever the selection progress, so the
        // touch feedback area does not shrink while the item animates.
        val indicatorRipplePlaceable =
            measurables.first { it.layoutId == "indicatorRipple" }
                .measure(Constraints.fixed(totalIndicatorWidth, indicatorHeight))

        val indicatorPlaceable =
            measurables.firstOrNull { it.layoutId == "indicator" }
                ?.measure(Constraints.fixed(indicatorWidth, indicatorHeight))

        val focusedIndicatorPlaceable =
            measurables.firstOrNull { it.layoutId == "focusedIndicator" }
                ?.measure(Constraints.fixed(totalIndicatorWidth, indicatorHeight))

        val labelPlaceable =
            if (label != null) {
                // The minimum height is reset to 0 so that the label keeps its natural height.
                // Otherwise a parent minimum could stretch it and push labelY upward.
                measurables.first { it.layoutId == "label" }.measure(constraints.copy(minHeight = 0))
            } else {
                null
            }

        // The label layout needs a non-null label, and either alwaysShowLabel or labelVisible.
        // This guarantees that labelPlaceable is non-null in the else branch.
        val hasVisibleLabel =
            alwaysShowLabel || labelVisible
        if (this@NavigationItemMeasurePolicy.label == null || !hasVisibleLabel) {
            // Place only the icon and the indicators, centered vertically & horizontally
            val width = constraints.maxWidth
            // The bar item fills the maximum width and height it is given. The centering
            // arithmetic below therefore relies on the parent passing bounded maximums.
            val height = constraints.maxHeight
            val iconX = (width - iconPlaceable.width) / 2
            val iconY = (height - iconPlaceable.height) / 2
            val rippleX = (width - indicatorRipplePlaceable.width) / 2
            val rippleY = (height - indicatorRipplePlaceable.height) / 2
            // Children are placed in order: indicator, focused indicator, label, icon, ripple.
            // Compose draws later placements on top, so the ripple lies over the icon and the icon
            // lies over the indicators.
            return layout(width, height) {
                indicatorPlaceable?.let { placeable ->
                    placeable.placeRelative((width - placeable.width) / 2, (height - placeable.height) / 2)
                }
                focusedIndicatorPlaceable?.let { placeable ->
                    placeable.placeRelative((width - placeable.width) / 2, (height - placeable.height) / 2)
                }
                iconPlaceable.placeRelative(iconX, iconY)
                indicatorRipplePlaceable.placeRelative(rippleX, rippleY)
            }
        } else {
            // The label sits at the bottom; the icon moves up to its selected position as
            // the selection progresses.
            labelPlaceable!!
            val height = constraints.maxHeight
            // The label is pinned to the bottom, with LabelTopPadding left below it. Its final y
            // still receives the same animation offset as the icon.
            val labelY = height - labelPlaceable.height -
                NavigationBarDefaults.LabelTopPadding.roundToPx()
            val selectedIconY = NavigationBarDefaults.LabelTopPadding.roundToPx()
            // When the label is always shown, the icon keeps one fixed y, so the distance and the
            // offset are both 0. Otherwise the unselected icon sits vertically centered.
            val unselectedIconY =
                if (alwaysShowLabel) {
                    selectedIconY
                } else {
                    (height - iconPlaceable.height) / 2
                }
            val iconDistance = (unselectedIconY - selectedIconY).toFloat()

            // The offset shrinks to 0 as the selection completes. For example, with selectedIconY
            // 12 and unselectedIconY 30 the distance is 18: progress 0 gives offset 18 and icon y
            // 30, progress 0.5 gives offset 9, and progress 1 gives offset 0 and icon y 12.
            val iconAnimationValue = 1f - selectionProgress
            val offset = (iconAnimationValue * iconDistance).roundToInt()

            val width = constraints.maxWidth
            val labelX = (width - labelPlaceable.width) / 2
            val iconX = (width - iconPlaceable.width) / 2
            val rippleX = (width - indicatorRipplePlaceable.width) / 2
            val rippleY = selectedIconY - NavigationBarDefaults.IconInset.roundToPx()

            return layout(width, height) {
                indicatorPlaceable?.let { placeable ->
                    val indicatorX = (width - placeable.width) / 2
                    val indicatorY = selectedIconY - NavigationBarDefaults.IconInset.roundToPx()
                    placeable.placeRelative(indicatorX, indicatorY + offset)
                }
                focusedIndicatorPlaceable?.let { placeable ->
                    placeable.placeRelative((width - placeable.width) / 2, rippleY + offset)
                }
                // While the item is fully unselected and the label is not always shown, the label
                // is measured but not placed. Any non-zero progress makes it appear, moving with
                // the offset.
                if (alwaysShowLabel || selectionProgress != 0f) {
                    labelPlaceable.placeRelative(labelX, labelY + offset)
                }
                iconPlaceable.placeRelative(iconX, selectedIconY + offset)
                indicatorRipplePlaceable.placeRelative(rippleX, rippleY + offset)
            }
        }
    }

    private fun MeasureScope.measureNavigationRailItem(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The rail path follows the same measuring order as the bar. It differs in its padding
        // choices, its item height and its width, which it computes from the children instead of
        // taking the maximum.
        val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(constraints)
        // The padding depends on the selected flag, not on selectionProgress. A selected item
        // widens by twice IndicatorHorizontalInset, and an unselected one by twice
        // IndicatorVerticalInset.
        val horizontalPadding =
            if (selected)
                (NavigationBarDefaults.IndicatorHorizontalInset * 2).roundToPx()
            else
                (NavigationBarDefaults.IndicatorVerticalInset * 2).roundToPx()

        val totalIndicatorWidth = iconPlaceable.width + horizontalPadding
        val indicatorWidth =
            (totalIndicatorWidth * selectionProgress).roundToInt()
        // An unselected item with a label uses IconPadding. A selected item, or one with no label,
        // uses ItemPadding. The choice sets the indicator height and therefore the ripple height.
        val iconYPaddings =
            if (label != null && !selected) NavigationBarDefaults.IconPadding
            else NavigationBarDefaults.ItemPadding
        val indicatorHeight =
            iconPlaceable.height + (iconYPaddings * 2).roundToPx()

        val indicatorRipplePlaceable =
            measurables.first { it.layoutId == "indicatorRipple" }
                .measure(Constraints.fixed(totalIndicatorWidth, indicatorHeight))

        val indicatorPlaceable =
            measurables.firstOrNull { it.layoutId == "indicator" }
                ?.measure(Constraints.fixed(indicatorWidth, indicatorHeight))

        val focusedIndicatorPlaceable =
            measurables.firstOrNull { it.layoutId == "focusedIndicator" }
                ?.measure(Constraints.fixed(totalIndicatorWidth, indicatorHeight))

        val labelPlaceable =
            if (label != null) {
                measurables.first { it.layoutId == "label" }.measure(constraints.copy(minHeight = 0))
            } else {
                null
            }

        // This check matches the bar's rule for choosing the icon-only layout versus the label
        // layout.
        val hasVisibleLabel = alwaysShowLabel || labelVisible
        if (label == null || !hasVisibleLabel) {
            // Calculate the width taken by the item.
            val width =
                constraints.constrainWidth(
                    max(
                        iconPlaceable.width,
                        max(
                            indicatorRipplePlaceable.width,
                            indicatorPlaceable?.width ?: 0,
                        ),
                    ),
                )
            // Without a visible label the rail item has the fixed collapsed height. Its width is
            // the widest of the icon, the ripple and the indicator, clamped to the constraints by
            // constrainWidth.
            val height = NavigationBarDefaults.ItemCollapsedHeight.roundToPx()
            // Icon & indicators all centered.
            val iconX = (width - iconPlaceable.width) / 2
            val iconY = (height - iconPlaceable.height) / 2
            val rippleX = (width - indicatorRipplePlaceable.width) / 2
            val rippleY = (height - indicatorRipplePlaceable.height) / 2
            return layout(width, height) {
                indicatorPlaceable?.let { placeable ->
                    placeable.placeRelative((width - placeable.width) / 2, (height - placeable.height) / 2)
                }
                focusedIndicatorPlaceable?.let { placeable ->
                    placeable.placeRelative((width - placeable.width) / 2, (height - placeable.height) / 2)
                }
                iconPlaceable.placeRelative(iconX, iconY)
                indicatorRipplePlaceable.placeRelative(rippleX, rippleY)
            }
        } else {
            labelPlaceable!!
            val labelHeight = labelPlaceable.height
            // A label taller than the collapsed item allows makes the item grow to the rail width.
            val labelOverflow = labelHeight -
                (NavigationBarDefaults.ItemCollapsedHeight - NavigationBarDefaults.CollapsedLabelInset).roundToPx()
            // The item grows only when the label is taller than the collapsed height minus
            // CollapsedLabelInset. For example, if that difference rounds to 40 px, a 44 px label
            // gives an overflow of 4, and the height becomes RailWidth.
            val height =
                if (labelOverflow > 0) NavigationBarDefaults.RailWidth.roundToPx()
                else NavigationBarDefaults.ItemCollapsedHeight.roundToPx()
            // The label sits at the bottom with SmallSpacing left below it, so a taller item moves
            // the label down with it.
            val labelY = height - labelHeight - NavigationBarDefaults.SmallSpacing.roundToPx()

            val selectedIconY = NavigationBarDefaults.SmallSpacing.roundToPx()
            // This is the same rule as the bar, except that the selected icon rests at
            // SmallSpacing from the top. A centered unselected icon therefore travels (height -
            // icon height) / 2 - SmallSpacing while the item is selected.
            val unselectedIconY =
                if (alwaysShowLabel) {
                    selectedIconY
                } else {
                    (height - iconPlaceable.height) / 2
                }
            val iconDistance = (unselectedIconY - selectedIconY).toFloat()
            val iconAnimationValue = 1f - selectionProgress
            val offset = (iconAnimationValue * iconDistance).roundToInt()

            // Calculate the width taken by the item.
            val width =
                constraints.constrainWidth(
                    max(
                        iconPlaceable.width,
                        max(
                            labelPlaceable.width,
                            indicatorPlaceable?.width ?: 0,
                        ),
                    ),
                )
            val labelX = (width - labelPlaceable.width) / 2
            val iconX = (width - iconPlaceable.width) / 2
            val rippleX = (width - indicatorRipplePlaceable.width) / 2
            // The indicator, the focused indicator and the ripple all start IconPadding above the
            // selected icon position, and all of them move with the same offset as the icon.
            val rippleY = selectedIconY - NavigationBarDefaults.IconPadding.roundToPx()

            return layout(width, height) {
                indicatorPlaceable?.let { placeable ->
                    val indicatorX = (width - placeable.width) / 2
                    val indicatorY = selectedIconY - NavigationBarDefaults.IconPadding.roundToPx()
                    placeable.placeRelative(indicatorX, indicatorY + offset)
                }
                focusedIndicatorPlaceable?.let { placeable ->
                    placeable.placeRelative((width - placeable.width) / 2, rippleY + offset)
                }
                // As on the bar, the label is drawn only when it is always shown or the selection
                // has started.
                if (alwaysShowLabel || selectionProgress != 0f) {
                    labelPlaceable.placeRelative(labelX, labelY + offset)
                }
                iconPlaceable.placeRelative(iconX, selectedIconY + offset)
                indicatorRipplePlaceable.placeRelative(rippleX, rippleY + offset)
            }
        }
    }
}
