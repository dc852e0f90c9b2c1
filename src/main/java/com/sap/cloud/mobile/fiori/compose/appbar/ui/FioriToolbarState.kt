package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 *
 * State holder for the Fiori Toolbar, managing its scroll behavior, offset, size, and appearance.
 *
 * This class implements [ScrollableState] and encapsulates all properties required to control
 * the Toolbar's visibility, expansion, and scrolling.
 *
 */
class FioriToolbarState(
    height: Int,
    animationType: AnimationType,
) : ScrollableState {
    var pendingDelta = 0f
    var lastDragValue = 0f
    lateinit var density: Density

    /**
     * Current height of the Toolbar in pixels, adjusted for constraints and scroll position.
     */
    private val height = mutableStateOf(height)

    /**
     * Type of animation applied when scrolling.
     */
    private val animationType = mutableStateOf(animationType)

    /**
     * Type of Toolbar, indicating its behavior and configuration.
     */
    var toolbarType = TopAppBarType.SMALL

    /**
     * Source of the Toolbar's actions, influencing scrolling behavior.
     */
    var actionSource = ActionSource.FLOATING
        private set

    /**
     *
     * Offset for the primary component of the Toolbar.
     * Negative for hiding, 0 for fully visible.
     */
    internal val primaryOffsetY = mutableStateOf(0f)

    /**
     * Offset for the extended component of the Toolbar.
     * Negative for fading, 0 for fully visible.
     */
    private val extendedOffsetY = mutableStateOf(0f)

    /**
     * Offset used during fading animations.
     */
    internal val fadingOffset = mutableStateOf(0f)

    /**
     * State of accumulated scroll offset for the Toolbar.
     */
    internal val scrollOffset = mutableStateOf(Offset.Zero)

    /**
     * State of accumulated scroll offset during scrolling.
     */
    internal val accumulatedScroll = mutableStateOf(Offset.Zero)

    /**
     * Maximum height of the primary part for fixed small Toolbar or large Toolbar.
     */
    private val primaryHeight = mutableStateOf(0.dp)

    /**
     * Maximum height of the extended part for fixed small Toolbar or large Toolbar.
     */
    private val extendedHeight = mutableStateOf(0.dp)

    /**
     * Maximum height of the content part for fixed small and large Toolbar.
     */
    private val contentHeight = mutableStateOf(0.dp)

    /**
     * Width of the Toolbar in dp.
     */
    private val toolbarWidth = mutableStateOf(0.dp)

    private val contentSize = mutableStateOf(DpSize.Zero)

    /**
     * Reference to the Toolbar size for internal calculations.
     */
    private val fullSize = mutableStateOf(DpSize.Zero)

    /**
     * The title displayed in the Toolbar.
     */
    internal val title = mutableStateOf("")

    /**
     * Tint color of the title in the Toolbar.
     */
    internal val tint = mutableStateOf(Color.Black)

    /**
     * Font style of the title in the Toolbar.
     */
    internal val titleStyle = mutableStateOf(TextStyle.Default)

    /**
     * Background container color of the Toolbar.
     */
    internal val containerColor = mutableStateOf(Color.White)

    /**
     * Indicates whether the Toolbar is currently expanded.
     * True for expanded state, false by default.
     */
    internal val expanded = mutableStateOf(false)


    internal val visibleHeight = mutableStateOf(0)

    /**
     * Fading animation progress for the Toolbar.
     * Updated from the extended offset.
     */
    internal val fadingProgress = mutableStateOf(1f)

    /**
     * Maximum height of the entire Toolbar, including primary, extended, and other components.
     */
    internal val maxHeight = mutableStateOf(Int.MAX_VALUE)

    /**
     * Minimum height of the entire Toolbar, taken from the smallest measured child.
     */
    internal val minHeight = mutableStateOf(0)

    /**
     * Maximum height of the primary part of the Toolbar.
     */
    internal val maxPrimaryHeight = mutableStateOf(0f)

    /**
     * Maximum height of the extended part of the Toolbar.
     */
    private val maxExtendedHeight = mutableStateOf(0f)


    /**
     * The type the top app bar was configured with, written by the bar on each composition.
     */
    var configuredType = TopAppBarType.SMALL

    /** The type the toolbar behaves as: the configured one, or LARGE once a pinned or collapsing source promoted it. */
    val type: TopAppBarType
        get() = if (actionSource != ActionSource.FLOATING && toolbarType == TopAppBarType.LARGE) TopAppBarType.LARGE else configuredType

    /**
     * How far the large title has collapsed: 1 when the extended part is fully shown, -1 when it is
     * fully collapsed (see [updateExtendedOffset]).
     */
    val collapsedFraction: Float
        get() = fadingProgress.value

    /** [collapsedFraction] under the name the title and subtitle semantics read it. */
    fun collapseProgress(): Float = collapsedFraction

    /** The toolbar casts its shadow while the content is being scrolled under it. */
    val shadowVisible: Boolean
        get() = expanded.value

    /** The bar's collapsing height as negative pixels; 0 until the bar has measured its title row. */
    var heightOffsetLimit = 0f

    /** [heightOffsetLimit] as the bar first set it. */
    var initialHeightOffsetLimit = 0f

    /** Decay used to settle a fling, rebuilt by the bar from the current density. */
    var decayAnimationSpec: FloatDecayAnimationSpec? = null

    /** Font size of the small title currently drawn. */
    var titleFontSize: TextUnit = TextUnit.Unspecified

    /** Font size of the large title currently drawn. */
    var largeTitleFontSize: TextUnit = TextUnit.Unspecified

    /** Position of the title in the root, or unspecified for a centered title. */
    var titlePosition: Offset = Offset.Unspecified

    /**
     * Scroll handling used when the actions are floating.
     */
    @SuppressLint("UnrememberedMutableState")
    internal val floatScrollableState = ScrollableState(FloatScrollableStateLambda(this))

    @SuppressLint("UnrememberedMutableState")
    internal val pinnedScrollableState = ScrollableState(PinnedScrollableStateLambda(this))

    @SuppressLint("UnrememberedMutableState")
    internal val casacadingScrollableState = ScrollableState(CasacadingScrollableStateLambda(this))

    /**
     * Every ScrollableState member below delegates to this field. It starts as
     * floatScrollableState and only setActionSource changes it.
     */
    private var activeScrollableState = floatScrollableState


    override val isScrollInProgress: Boolean
        get() = activeScrollableState.isScrollInProgress

    /**
     * Runs the block under the active state's scroll, so its priority and mutual exclusion follow
     * that state.
     */
    override suspend fun scroll(scrollPriority: MutatePriority,
                                block: suspend ScrollScope.() -> Unit) {

        activeScrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return activeScrollableState.dispatchRawDelta(delta)

    }

    /**
     * The fling runs inside scroll() at Default priority, so a higher-priority scroll can cancel
     * it. The velocity left when performFling returns is handed back to the caller.
     */
    suspend fun fling(flingBehavior: FlingBehavior, velocity: Float): Float {
        // Captured by the scroll block so the remaining velocity can be returned
        var remainingVelocity = velocity

        scroll(MutatePriority.Default) {
            with(flingBehavior) {
                val initialVelocity = remainingVelocity
                remainingVelocity = performFling(initialVelocity)
            }
        }
        return remainingVelocity
    }

    fun getAnimationType(): AnimationType {
        return animationType.value
    }

    fun getExtendedOffsetY(): Float {
        return extendedOffsetY.value
    }

    fun getFadingProgress(): Float {
        return fadingProgress.value
    }

    fun getHeight(): Int {
        return height.value
    }

    fun getMaxExtendedHeight(): Float {
        return maxExtendedHeight.value
    }

    fun getMaxHeight(): Int {
        return maxHeight.value
    }

    fun getMaxPrimaryHeight(): Float {
        return maxPrimaryHeight.value
    }

    fun getPrimaryOffsetY(): Float {
        return primaryOffsetY.value
    }

    /**
     * Switching sources only swaps the delegate. Offsets and heights built up under the previous
     * source stay as they are.
     */
    fun setActionSource(source: ActionSource) {
        when (source) {
            ActionSource.FLOATING -> {
                activeScrollableState = floatScrollableState
            }

            // Pinned actions need the extended part, so a SMALL toolbar is promoted to LARGE. A
            // toolbar that is already LARGE keeps its type.
            ActionSource.PINNED -> {
                activeScrollableState = pinnedScrollableState
                if (toolbarType == TopAppBarType.SMALL) {
                    toolbarType = TopAppBarType.LARGE
                }
            }

            else -> {
                // Any source other than FLOATING or PINNED takes this branch and gets the same
                // SMALL-to-LARGE promotion.
                activeScrollableState = casacadingScrollableState
                if (toolbarType == TopAppBarType.SMALL) {
                    toolbarType = TopAppBarType.LARGE
                }
            }
        }
        actionSource = source
    }

    /**
     * Sets the animation type to [AnimationType.FADING] for the Toolbar.
     */
    fun setFadingAnimation() {
        animationType.value = AnimationType.FADING
    }

    /**
     * Updates the container color of the Toolbar.
     *
     * @param colorValue The new container color value.
     */
    fun setContainerColor(colorValue: Color) {
        this.containerColor.value = colorValue
    }

    /**
     * Updates the vertical offset of the extended section while keeping it within valid bounds.
     *
     * Ensures that the extended offset does not exceed the maximum extended height,
     * updates the fading progress, and recalculates the layout height.
     *
     * @param offset The new vertical offset value to apply to the extended section.
     */
    fun updateExtendedOffset(offset: Float) {
        // The offset is clamped from above only. A value below -getMaxExtendedHeight() is stored
        // as given.
        if (offset > getMaxExtendedHeight()) {
            extendedOffsetY.value = getMaxExtendedHeight()
        } else {
            extendedOffsetY.value = offset
        }
        // This works out to 2 * (offset + max) / max - 1. With max 100, an offset of 0 gives 1,
        // -50 gives 0 and -100 gives -1.
        fadingProgress.value =
            (0.5f - ((getExtendedOffsetY() + getMaxExtendedHeight()) / getMaxExtendedHeight())) * -1 * 2
        // The height follows the extended offset. With primary 56, extended 64 and offset -32, it
        // is 88.
        setHeight(((getMaxPrimaryHeight() + getMaxExtendedHeight()) + getExtendedOffsetY()).toInt())

    }

    /**
     * Debug summary of the sizing and scroll fields.
     */
    override fun toString(): String {
        return "height: ${getHeight()}," + "minHeight:${minHeight.value} ," + "maxHeight:${getMaxHeight()} ," +
                "maxPrimaryHeight:${getMaxPrimaryHeight()} ," + "maxExtendedHeight:${getMaxExtendedHeight()} , " +
                "primaryOffsetY:${getPrimaryOffsetY()} , " + "extendedOffsetY:${getExtendedOffsetY()} , " +
                "toolbarType: $toolbarType , actionSource: $actionSource , " + "animationType: ${getAnimationType()} , " +
                "fadingProgress:${getFadingProgress()} ,"

    }

    /**
     * Sets the current height of the Toolbar component.
     *
     * This function directly updates the internal height value.
     *
     * @param newHeight The new height in pixels.
     */
    fun setHeight(newHeight: Int) {
        height.value = newHeight
    }

    /**
     * Sets the maximum height of the extended section and adjusts the layout constraints.
     *
     * This function updates the maximum height if the new total is not below the current one,
     * adjusts the current height dynamically, and updates the extended offset accordingly.
     *
     * @param newHeight The extended height in pixels.
     */
    fun applyExtendedScroll(newHeight: Float) {
        // The truncated sum is at least the old total only when the extended part did not shrink.
        // Only then is maxHeight rewritten, and the current height is clamped down to it.
        var currentHeight = (getMaxPrimaryHeight() + newHeight).toInt()
        if (!(currentHeight < getMaxExtendedHeight() + getMaxPrimaryHeight())) {
            maxHeight.value = currentHeight
            if (maxHeight.value < getHeight()) {
                setHeight(maxHeight.value)
            }
        }

        // On the first non-zero measurement the toolbar is set to maxHeight, so it starts fully
        // expanded.
        if (getMaxExtendedHeight() == 0f && newHeight != 0f) {
            setHeight(getMaxHeight())
        }
        maxExtendedHeight.value = newHeight
        // If the extended part shrank below the current offset's magnitude, the offset is pinned
        // to fully collapsed.
        if (maxExtendedHeight.value < abs(getExtendedOffsetY())) {
            extendedOffsetY.value = -getMaxExtendedHeight()
        }
    }

    /**
     * Sets the maximum height of the primary section and adjusts the layout constraints.
     *
     * This function updates the maximum height if the new total is not below the current one,
     * adjusts the current height dynamically, and updates the primary offset accordingly.
     *
     * @param newHeight The primary height in pixels.
     */
    fun applyPrimaryScroll(newHeight: Float) {
        // This mirrors applyExtendedScroll for the primary part. Here maxHeight is the extended
        // height plus the new primary height.
        var currentHeight = (getMaxExtendedHeight() + newHeight).toInt()
        if (!(currentHeight < getMaxExtendedHeight() + getMaxPrimaryHeight())) {
            maxHeight.value = currentHeight
            if (maxHeight.value < getHeight()) {
                setHeight(maxHeight.value)
            }
        }

        // On the first non-zero primary measurement the toolbar starts at full height.
        if (getMaxPrimaryHeight() == 0f && newHeight != 0f) {
            setHeight(getMaxHeight())
        }
        maxPrimaryHeight.value = newHeight
        if (maxPrimaryHeight.value < abs(getPrimaryOffsetY())) {
            primaryOffsetY.value = -getMaxPrimaryHeight()
        }
    }

    /**
     * Updates the vertical offset of the primary section while keeping it within valid bounds.
     *
     * Ensures that the primary offset does not exceed the maximum primary height,
     * and updates the layout height accordingly.
     *
     * @param offset The new vertical offset value to apply to the primary section.
     */
    fun updatePrimaryOffset(offset: Float) {
        // The offset is clamped from above only. The height recomputed below uses the extended
        // offset, not the primary one.
        if (offset > getMaxPrimaryHeight()) {
            primaryOffsetY.value = getMaxPrimaryHeight()
        } else {
            primaryOffsetY.value = offset
        }
        setHeight(((getMaxPrimaryHeight() + getMaxExtendedHeight()) + getExtendedOffsetY()).toInt())
    }

    /**
     * Sets the full size of the Toolbar for internal reference.
     *
     * @param size The full size of the Toolbar as a [DpSize] object.
     */
    fun setFullSize(size: DpSize) {
        fullSize.value = size
    }

}
