/*
 * Lays out a top app bar, a scrolling body and an optional bottom-anchored toolbar as one screen,
 * and keeps the toolbar state across recreation. FioriScaffold forwards to FioriScaffoldLayout
 * with an empty bottom toolbar. The layout builds a nested-scroll connection from the scroll
 * strategy, so scrolls in the body feed the shared offset and toolbar state, and it hands
 * measuring to FioriScaffoldMeasurePolicy. The remember helpers hold FioriToolbarState and
 * FioriScaffoldState in rememberSaveable with Bundle savers built on saveToolbarState and
 * restoreToolbarState.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.os.Bundle
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalLayoutDirection

/** Create a FioriScaffold
 *
 * @param modifier (optional) Modifier of FioriScaffold
 * @param scaffoldState State of FioriScaffold
 * @param topBar Composable of Top App Bar
 * @param scrollStrategy Scroll Strategy
 * @param content Composable of the content
 */
@Composable
fun FioriScaffold(
    modifier: Modifier = Modifier.fillMaxSize(),
    scaffoldState: FioriScaffoldState,
    topBar: @Composable () -> Unit,
    scrollStrategy: FioriScrollStrategy,
    content: @Composable () -> Unit)
{
    // The empty lambda fills the toolbarLayout slot, so nothing is placed in the bottom box.
    FioriScaffoldLayout(
        modifier,
        scaffoldState,
        topBar,
        { },
        scrollStrategy,
        content,
    )
}

@Composable
fun FioriScaffoldLayout(
    modifier: Modifier,
    state: FioriScaffoldState,
    topBar: @Composable() () -> Unit,
    toolbarLayout: @Composable() BoxScope.() -> Unit,
    scrollStrategy: FioriScrollStrategy,
    body: @Composable() () -> Unit) {

    val flingBehavior = ScrollableDefaults.flingBehavior()
    val direction = LocalLayoutDirection.current
    // Stays null until the connection's callback first runs; after that it holds the last value
    // that callback was given, which decides below whether to settle.
    val offsetState = remember { mutableStateOf<Boolean?>(null) }
    // Keyed on the strategy and the state, so a new either builds a connection over that state's
    // offset and toolbar instead of writing into the old ones.
    val nestedScrollConnection = remember(scrollStrategy, state) {
        scrollStrategy.connection(state.offset, state.toolbarState, flingBehavior) { force ->
            offsetState.value = force
            // The toolbar's expanded flag follows each value passed to the callback, as
            // offsetState does.
            state.toolbarState.expanded.value = force
        }
    }
    // Hands the toolbar state to the scroll strategy once the scaffold is composed.
    LaunchedEffect(scrollStrategy, state) {
        scrollStrategy.attachToolbarState(state.toolbarState)
    }

    Box(modifier = modifier) {

        // The layout direction is a key, so a switch between LTR and RTL builds a new measure
        // policy.
        val measurePolicy = remember(state, scrollStrategy, direction) {
            FioriScaffoldMeasurePolicy(state, scrollStrategy, direction)
        }
        // Children are emitted toolbar first and body second, and the measure policy gets its
        // measurables in that order.
        Layout(
            content = {
                if (offsetState.value != null) {
                    // Only false starts settling; null (no callback yet) and true skip it. Keyed
                    // on toolbarState, the effect does not restart on a repeated false, and it is
                    // cancelled once the value turns true.
                    if (!offsetState.value!!) {
                        // Settle the toolbar once scrolling has been committed without force
                        LaunchedEffect(state.toolbarState) {
                            scrollStrategy.settle(state.toolbarState)
                        }
                    }
                }

                FioriToolbar(state.toolbarState) {
                    topBar()
                }

                body()
            },
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            measurePolicy = measurePolicy
        )

        // Toolbar layout is anchored at the bottom of the scaffold
        Box(modifier = Modifier
            .wrapContentHeight()
            .align(Alignment.BottomCenter)
        ) {
            toolbarLayout()
        }
    }


}


@Composable
fun createToolbarState(inputs: Array<out Any?>): MutableState<FioriToolbarState> {
    // A fresh state always uses FADING; a restored one takes its type from the bundle.
    val type = AnimationType.FADING
    // A change in any of inputs throws away the saved toolbar state and creates a fresh one.
    return rememberSaveable(*inputs, stateSaver = Saver<FioriToolbarState, Bundle>(
        save = {
            saveToolbarState(it)
        },
        restore = {
            restoreToolbarState(it)
        })
    ) {
        mutableStateOf(FioriToolbarState(Int.MAX_VALUE, type))
    }
}



/**
 * The keys must match the ones restoreToolbarState reads; a key renamed on one side only makes
 * restore get the Bundle default, 0 or 0f.
 */
fun saveToolbarState(toolbarState: FioriToolbarState) : Bundle {
    val bundle = Bundle()

    bundle.putInt("minHeight", toolbarState.minHeight.value)
    bundle.putInt("maxHeight", toolbarState.getMaxHeight())
    bundle.putFloat("maxPrimaryHeight", toolbarState.getMaxPrimaryHeight())
    bundle.putFloat("maxExtendedHeight", toolbarState.getMaxExtendedHeight())
    bundle.putFloat("primaryOffsetY", toolbarState.getPrimaryOffsetY())
    bundle.putFloat("extendedOffsetY", toolbarState.getExtendedOffsetY())
    bundle.putInt("actionSource", toolbarState.actionSource.value)
    bundle.putInt("animationType", toolbarState.getAnimationType().value)
    bundle.putFloat("fadingProgress", toolbarState.getFadingProgress())

    // lastDragValue goes under this key; restore puts it back into lastDragValue and
    // maxPrimaryHeight.
    bundle.putFloat("maxPrimaryHeightInitial", toolbarState.lastDragValue)

    return bundle
}

fun restoreToolbarState(bundle: Bundle) : FioriToolbarState {
    // Unknown codes and a missing key (getInt gives 0) give FADING; for example, 5 maps to FADING.
    val at = when (bundle.getInt("animationType")) {
        0 -> AnimationType.FADING
        1 -> AnimationType.LINEAR_MOVING
        else -> AnimationType.FADING
    }


    val toolbarState = FioriToolbarState(Int.MAX_VALUE, at)
    val minHeight = bundle.getInt("minHeight")
    toolbarState.minHeight.value = minHeight
    // The check uses the saved minHeight before it is reset to 0 below; for example, a height of
    // 40 with a saved minimum of 56 is raised to 56.
    if (toolbarState.getHeight() < minHeight) {
        // TODO: checking if this is needed
        toolbarState.setHeight(minHeight)
    }
    toolbarState.lastDragValue = bundle.getFloat("maxPrimaryHeightInitial", 0.0f)


    // From here the bounds, offsets and scroll totals are reset, so the restored toolbar starts
    // unscrolled whatever the saved offsets were.
    toolbarState.visibleHeight.value = 0


    toolbarState.fadingOffset.value = 0f
    toolbarState.maxHeight.value = Int.MAX_VALUE
    toolbarState.minHeight.value = 0

    toolbarState.applyExtendedScroll(0.0f)
    // Falls back to 0f when the bundle has no saved drag value.
    toolbarState.maxPrimaryHeight.value = toolbarState.lastDragValue

    toolbarState.updatePrimaryOffset(0.0f)
    toolbarState.updateExtendedOffset(0.0f)

    val actionSource = bundle.getInt("actionSource")
    // 0, 1 and 2 map to the three sources; any other code, and a missing key, gives FLOATING.
    toolbarState.setActionSource(when (actionSource) {
        0 -> ActionSource.FLOATING
        1 -> ActionSource.COLLAPSING
        2 -> ActionSource.PINNED
        else -> ActionSource.FLOATING
    })

    toolbarState.scrollOffset.value = Offset(0.0f, 0.0f)
    toolbarState.accumulatedScroll.value = Offset(0.0f, 0.0f)

    // Absent key gives 0f.
    toolbarState.fadingProgress.value = bundle.getFloat("fadingProgress")

    return toolbarState


}


@Composable
fun rememberFioriToolbarScaffoldState(toolbarState: FioriToolbarState): MutableState<FioriScaffoldState> {
    // Only the toolbar fields are saved, so a restored scaffold starts at offset 0. A new
    // toolbarState instance as key drops the saved scaffold.
    return rememberSaveable(toolbarState, stateSaver = Saver<FioriScaffoldState, Bundle>(
        save = {
            saveToolbarState(it.toolbarState)  // TODO: check state storage here
        },
        restore = {
            FioriScaffoldState(restoreToolbarState(it))
        })
    ) {
        // On first composition the scaffold wraps the caller's toolbarState object itself, so both
        // helpers share one instance.
        mutableStateOf(FioriScaffoldState(toolbarState = toolbarState))
    }
}

/**
 * Remembers the toolbar state of a top app bar with [configuration] whose toolbar follows
 * [scrollStrategy]; a change of either creates a fresh state.
 */
@Composable
fun rememberFioriToolbarState(
    configuration: FioriTopAppBarConfiguration,
    scrollStrategy: FioriScrollStrategy,
): MutableState<FioriToolbarState> = createToolbarState(arrayOf(configuration, scrollStrategy))

/**
 * Remembers the scaffold state, with its toolbar state, of a top app bar with [configuration] whose
 * toolbar follows [scrollStrategy].
 */
@Composable
fun rememberFioriToolbarScaffoldState(
    configuration: FioriTopAppBarConfiguration,
    scrollStrategy: FioriScrollStrategy,
): MutableState<FioriScaffoldState> =
    rememberFioriToolbarScaffoldState(rememberFioriToolbarState(configuration, scrollStrategy).value)
