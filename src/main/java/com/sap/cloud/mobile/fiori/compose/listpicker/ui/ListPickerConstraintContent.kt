/*
 * Lays out the list picker body inside a ConstraintLayout: the item list runs from the top down to
 * the progress indicator or the footer, the floating action button sits at the bottom end, and the
 * footer is pinned to the bottom. It stores a remembered list state and a derived "scrolled past
 * the first item" flag into ListPickerState, and the FAB visibility computed later in the same
 * pass reads that flag. Clicking the FAB launches ScrollToIndex on a coroutine scope tied to the
 * composition. The footer button calls CommitSelection with the actions callback. The footer
 * writes its measured height back into state so that, once search is clicked, it can be offset
 * downward by that height.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorDefaults
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Content of the list picker's ConstraintLayout: list, floating action button,
 * progress indicator and footer.
 */
private class ListPickerConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val state: ListPickerState,
    private val actions: (Any?) -> Unit,
    private val onDismissCallback: () -> Unit,
    private val colors: ListPickerColors,
    private val style: ListPickerTextStyles,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Every remembered value below follows one pattern: the value from L is compared with
     * Composer.Empty, and a new object is built and handed to f0 only when they are equal; on
     * later passes the stored object is cast back and reused.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Among bits 0, 1 and 3 of changedFlags, the mask test passes only when bit 1 alone is
        // set. For 0b0010, (2 and 11) xor 2 is 0; for 0b0011 the result is 1. B() must also return
        // true before P() is taken instead of the layout body.
        if (((changedFlags and 0b1011) xor 0b10) == 0 && (composer as ComposerImpl).B()) {
            composer.P()
        } else {
            with(scope) {
                reset()
                val data = state.data
                // Constraints
                val (fabRef, colListRef, circularProgressIndicatorRef, footerRef) = createRefs()

                // Starts at item 0 with scroll offset 0, and the derived flag below reads this
                // same instance.
                val listState: LazyListState = rememberLazyListState(0, 0, composer, 3)
                val composerImpl = composer as ComposerImpl

                composerImpl.V(-292285101)
                var rememberedListState = composerImpl.L()
                if (rememberedListState == Composer.Empty) {
                    // The wrapping happens only while nothing is stored, so state.mListState keeps
                    // the first wrapped LazyListState on later passes.
                    rememberedListState = mutableStateOf(listState, structuralEqualityPolicy())
                    composerImpl.f0(rememberedListState)
                }
                composerImpl.p(false)
                @Suppress("UNCHECKED_CAST")
                state.mListState = rememberedListState as MutableState<LazyListState>

                composerImpl.V(-292284932)
                // The flag is built once and reads listState.firstVisibleItemIndex. An index of 0
                // yields false and an index of 3 yields true, and readers see a change only when
                // that boolean flips.
                var rememberedSectionState = composerImpl.L()
                if (rememberedSectionState == Composer.Empty) {
                    // True once the list is scrolled past its first item.
                    rememberedSectionState = derivedStateOf { listState.firstVisibleItemIndex > 0 }
                    composerImpl.f0(rememberedSectionState)
                }
                composerImpl.p(false)
                @Suppress("UNCHECKED_CAST")
                state.isSelectedSectionNotVisible = rememberedSectionState as State<Boolean>

                // The coroutineScope has to be tied to Composition so that that side effect isn't done from non-composition thread.
                val rememberedScope = composerImpl.L()
                // The canceller wrapper is created and stored only when nothing is stored yet, so
                // every FAB click launches into the same coroutineScope across recompositions.
                val coroutineScope = ((if (rememberedScope == Composer.Empty) {
                    CompositionScopedCoroutineScopeCanceller(
                        createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                    ).also { composerImpl.f0(it) }
                } else {
                    rememberedScope
                }) as CompositionScopedCoroutineScopeCanceller).coroutineScope

                val listModifier = Modifier
                    .selectableGroup()
                    .constrainAs(colListRef) {
                        top.linkTo(parent.top)
                        // The list's bottom anchor depends on showProgressIndicator: when it is
                        // true the list links to the indicator's top, and when it is false it
                        // links to the footer's top.
                        bottom.linkTo(
                            if (state.showProgressIndicator.value) circularProgressIndicatorRef.top else footerRef.top
                        )
                        // fillToConstraints makes the list's height span exactly the space between
                        // the parent's top and the chosen bottom anchor.
                        height = Dimension.fillToConstraints
                    }
                    .testTag("List Picker Items")
                // For example, changed = 0x80 gives shiftedChanged = 0x400, which survives the
                // 0x1C00 mask. Bits 0x380 of the shifted value and the constant 8 are kept as
                // well, and bits 0xE000 and 0x70000 of changed pass through unshifted.
                val shiftedChanged = changed shl 3
                ListPickerList(
                    state,
                    listModifier,
                    actions,
                    onDismissCallback,
                    colors,
                    style,
                    composerImpl,
                    (shiftedChanged and 0x1C00) or ((shiftedChanged and 0x380) or 8) or
                        (changed and 0xE000) or (changed and 0x70000),
                    0
                )

                // All five conditions must hold, and the value is recomputed on every pass. For
                // example, search enabled, 2 items selected, the list scrolled past item 0,
                // hasSearchClicked true and searchClicked false gives true, while a selection
                // count of 0 gives false.
                state.fabVisible.value = state.isSearchEnabled && state.selectedItemsCount.value > 0 &&
                    state.isSelectedSectionNotVisible.value &&
                    state.hasSearchClicked && !state.searchClicked.value

                // ListPickerFloatingActionButton
                val fabModifier = Modifier
                    .defaultMinSize(ListPickerEnums.SearchBarHeight, ListPickerEnums.ItemMinHeight)
                    .constrainAs(fabRef) {
                        // The button is anchored only to the parent's bottom and end edges, and
                        // its size comes from defaultMinSize.
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .testTag("LIST_PICKER_FAB")
                composerImpl.V(-292283202)
                // A null or empty anchorButtonText falls back to a string resource, so "" uses the
                // resource while "Go" is used as is.
                val fabDescription: CharSequence? = if (data.anchorButtonText.isNullOrEmpty()) {
                    stringResource(2132017943, composerImpl, 0)
                } else {
                    data.anchorButtonText
                }
                composerImpl.p(false)
                // The selection count is appended in parentheses: "Go" with 3 selected becomes "Go
                // (3)".
                val fabDescriptionWithCount = "$fabDescription (${state.selectedItemsCount.value})"
                ListPickerFloatingActionButton(
                    state,
                    fabModifier,
                    state.fabVisible.value,
                    fabDescriptionWithCount,
                    {
                        // The click launches ScrollToIndex with index 0 in the scope tied to the
                        // composition. If that brings firstVisibleItemIndex back to 0, the derived
                        // flag reads false and fabVisible turns false on the next pass.
                        coroutineScope.launch {
                            ScrollToIndex(
                                state,
                                0
                            )
                        }
                    },
                    colors,
                    composerImpl,
                    (shiftedChanged and 0x70000) or 8
                )

                composerImpl.V(-292282623)
                // Display [FioriCircularProgressIndicator] if [state.showProgressIndicator] is true.
                if (state.showProgressIndicator.value) {
                    composerImpl.V(-292282487)
                    // The constraint lambda captures footerRef, so it is rebuilt when f(footerRef)
                    // returns true or when nothing is stored yet.
                    val footerRefChanged = composerImpl.f(footerRef)
                    var progressConstraints = composerImpl.L()
                    if (footerRefChanged || progressConstraints == Composer.Empty) {
                        // The indicator is centered horizontally and sits directly above the
                        // footer, which is the same anchor the list links to while the indicator
                        // shows.
                        val constraints: ConstrainScope.() -> Unit = {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(footerRef.top)
                        }
                        progressConstraints = constraints
                        composerImpl.f0(progressConstraints)
                    }
                    composerImpl.p(false)
                    @Suppress("UNCHECKED_CAST")
                    val progressModifier = Modifier
                        .constrainAs(circularProgressIndicatorRef, progressConstraints as ConstrainScope.() -> Unit)
                        .testTag("LIST_PICKER_CIRCULAR_PROGRESS_INDICATOR")
                    val progressIndicatorState = FioriProgressIndicatorState(0)
                    composerImpl.V(-455960148)
                    val indicatorColor = colors.circularProgressIndicatorColor
                    composerImpl.p(false)
                    FioriCircularProgressIndicator(
                        progressIndicatorState,
                        progressModifier,
                        null,
                        // the size of the indicator
                        ListPickerEnums.IconSize,
                        true,
                        false,
                        FioriProgressIndicatorDefaults.colors(indicatorColor, 0L, composerImpl, 62),
                        composerImpl,
                        24584,
                        164
                    )
                }
                composerImpl.p(false)

                // When isReadOnly is true, none of the footer's height state, positioning callback
                // or content is created on this pass.
                val isReadOnly = state.isReadOnly.value
                composerImpl.V(-1741169172)
                // If [state.isReadOnly] is true, [ListPickerFooter] is not displayed for read only.
                if (!isReadOnly) {
                    composerImpl.V(-292281664)
                    // Used to get the final minHeight of the [ListPickerFooter]
                    var footerHeight = composerImpl.L()
                    if (footerHeight == Composer.Empty) {
                        // Holds ItemHeight until the first positioning callback writes the real
                        // measured height.
                        footerHeight = mutableStateOf(ListPickerEnums.ItemHeight, structuralEqualityPolicy())
                        composerImpl.f0(footerHeight)
                    }
                    composerImpl.p(false)
                    @Suppress("UNCHECKED_CAST")
                    val footerHeightState = footerHeight as MutableState<Dp>
                    val density = composerImpl.k(LocalDensity) as Density
                    // minHeight property is applied so that the Footer will not be squeezed
                    val footerConstrainedModifier = Modifier
                        .defaultMinSize(minHeight = ListPickerEnums.ItemHeight)
                        .constrainAs(footerRef) {
                            bottom.linkTo(parent.bottom)
                        }
                        .offset {
                            // The offset lambda reads searchClicked and the height state at
                            // placement time. When search has been clicked, the footer moves down
                            // by its own measured height, so 48.dp at density 2.0 gives 96 px;
                            // otherwise the offset stays 0.
                            IntOffset(
                                0,
                                if (state.searchClicked.value) footerHeightState.value.roundToPx() else 0
                            )
                        }
                    composerImpl.V(-292280610)
                    val densityChanged = composerImpl.f(density)
                    var onFooterPositioned = composerImpl.L()
                    // The callback captures density, so it is rebuilt when f(density) returns true
                    // or when nothing is stored yet. It converts the measured pixel height to Dp,
                    // so 120 px at density 2.5 becomes 48.dp.
                    if (densityChanged || onFooterPositioned == Composer.Empty) {
                        val positioned: (LayoutCoordinates) -> Unit = { coordinates ->
                            footerHeightState.value = with(density) { coordinates.size.height.toDp() }
                        }
                        onFooterPositioned = positioned
                        composerImpl.f0(onFooterPositioned)
                    }
                    composerImpl.p(false)
                    @Suppress("UNCHECKED_CAST")
                    val footerModifier = footerConstrainedModifier.onGloballyPositioned(
                        onFooterPositioned as (LayoutCoordinates) -> Unit
                    )
                    // The footer gets the prompt only while hasSearchText is true; otherwise it
                    // receives null.
                    val promptText = if (state.hasSearchText.value) {
                        data.footerData.promptText
                    } else {
                        null
                    }
                    ListPickerFooter(
                        footerModifier,
                        state,
                        data.footerData.buttonText,
                        promptText,
                        colors,
                        style,
                        {
                            // A click on the footer's button hands the state and the actions
                            // callback to CommitSelection.
                            CommitSelection(
                                state,
                                actions
                            )
                        },
                        composerImpl,
                        (changed and 0xE000) or 0x1240 or (changed and 0x70000),
                        128
                    )
                }
                composerImpl.p(false)
            }
        }
    }
}
