package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The sizes of a floating action button; `resolveStyles` gives each its dimensions. */
enum class FABTYPE { SMALL, DEFAULT, LARGE, EXTEND }

/**
 * Colors of a floating action button: container and content, enabled and disabled (an unspecified
 * disabled color is derived from the enabled one), the focus highlight, the focus border and the
 * background of an active item's tooltip.
 */
class FABColors(
    private val container: Color,
    private val content: Color,
    private val disabledContainer: Color = Color.Unspecified,
    private val disabledContent: Color = Color.Unspecified,
    private val focus: Color,
    private val border: Color,
    private val tooltipBackground: Color,
) {
    @Composable
    fun containerColor(): State<Color> = rememberUpdatedState(container)

    @Composable
    fun contentColor(): State<Color> = rememberUpdatedState(content)

    @Composable
    fun disabledContainerColor(): State<Color> = rememberUpdatedState(disabledContainer)

    @Composable
    fun disabledContentColor(): State<Color> = rememberUpdatedState(disabledContent)

    @Composable
    fun focusColor(): State<Color> = rememberUpdatedState(focus)

    @Composable
    fun borderColor(): State<Color> = rememberUpdatedState(border)

    @Composable
    fun tooltipBackgroundColor(): State<Color> = rememberUpdatedState(tooltipBackground)
}

/**
 * Sizes of a floating action button: its icon, width, height and corner radius, the focus border
 * and the padding it grows by while focused, the spacing of its item list, and whether it can be
 * dragged and opens a list.
 */
class FabDimensions(
    private val iconSize: Dp,
    private val width: Dp,
    private val height: Dp,
    private val cornerRadius: Dp,
    private val focusPadding: Dp,
    private val spacing: Dp,
    private val draggable: Boolean,
    private val expandable: Boolean,
    private val focusBorderWidth: Dp,
) {
    @Composable
    fun iconSize(): State<Dp> = rememberUpdatedState(iconSize)

    @Composable
    fun width(): State<Dp> = rememberUpdatedState(width)

    @Composable
    fun height(): State<Dp> = rememberUpdatedState(height)

    @Composable
    fun cornerRadius(): State<Dp> = rememberUpdatedState(cornerRadius)

    @Composable
    fun focusPadding(): State<Dp> = rememberUpdatedState(focusPadding)

    @Composable
    fun spacing(): State<Dp> = rememberUpdatedState(spacing)

    @Composable
    fun draggable(): State<Boolean> = rememberUpdatedState(draggable)

    @Composable
    fun expandable(): State<Boolean> = rememberUpdatedState(expandable)

    @Composable
    fun focusBorderWidth(): State<Dp> = rememberUpdatedState(focusBorderWidth)
}

/** The theme's FAB colors: a tint container with on-color content. */
@Composable
fun defaultColors(
    containerColor: Color = FioriTheme.attributes.tintColor,
    contentColor: Color = FioriTheme.attributes.onColorBackground,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
    focusColor: Color = FioriTheme.attributes.fabFocusIndicator,
    borderColor: Color = FioriTheme.attributes.focusBorderColor,
    tooltipBackgroundColor: Color = FioriTheme.attributes.tintColor,
): FABColors = FABColors(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, focusColor, borderColor,
    tooltipBackgroundColor,
)

/** The sizes of a regular FAB (56 dp, 16 dp corners, 24 dp icon); `resolveStyles` fits the other types. */
@Composable
fun defaultDimensions(
    iconSize: Dp = 24.dp,
    width: Dp = 56.dp,
    height: Dp = 56.dp,
    cornerRadius: Dp = 16.dp,
    focusPadding: Dp = 4.dp,
    spacing: Dp = 8.dp,
    draggable: Boolean = false,
    expandable: Boolean = false,
    focusBorderWidth: Dp = 2.dp,
): FabDimensions =
    FabDimensions(iconSize, width, height, cornerRadius, focusPadding, spacing, draggable, expandable, focusBorderWidth)

/** Whether the FAB's item list is open; kept across configuration changes. */
@Composable
fun rememberFABState(): MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

/**
 * Places the FAB's tooltip centred above the FAB, [spacingPx] away, or below it where the window
 * has no room above; kept inside the window. The anchor bounds already hold the drag offsets
 * ([offsetX], [offsetY]), since the FAB's offset moves the tooltip box itself.
 */
class DraggableFabPositionProvider(
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState,
    private val spacingPx: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val x = (anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2)
            .coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width))
        val above = anchorBounds.top - spacingPx - popupContentSize.height
        val y = if (above >= 0) above else anchorBounds.bottom + spacingPx
        return IntOffset(x, y)
    }
}

/** [resolveStyles] of [dimensions], or of the regular sizes when none are given. */
@Composable
fun resolveStyles(dimensions: FabDimensions?, fabType: FABTYPE): FabDimensions =
    resolveStyles(dimensions ?: defaultDimensions(), fabType)

/** Fixed sizes of the floating action buttons: [horizontalPadding] pads an extended FAB's content. */
object FioriFabDimens {
    val horizontalPadding: Dp = 16.dp

    /** The regular 56 dp FAB (the sizes of [defaultDimensions]). */
    val medium56: FabDimensions = FabDimensions(24.dp, 56.dp, 56.dp, 16.dp, 4.dp, 8.dp, false, false, 2.dp)
}
