/*
 * Renders one small floating action button in a mini FAB list and keeps a shared focus value in
 * step with it. The value in `focus` is shared, and each item writes its own `index` into it on a
 * press or on gaining focus. Mouse enter or exit writes -1 into it instead. The caller's colors
 * are kept for the normal state, and the focused, pressed and disabled states are drawn from
 * `fioriColors()`. `content` is called with this item's index and item.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.pointerInput
import com.sap.cloud.mobile.fiori.compose.theme.fioriColors
import fab.FabItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * @suppress
 */
@Composable
internal fun MiniFabItem(
    item: FabItem,
    focus: MutableState<Int?>,
    index: Int,
    enabled: Boolean,
    colors: ButtonColors,
    config: ButtonConfig?,
    content: (Int, FabItem) -> Unit
) {
    MiniFabItemContainer(enabled = enabled, config = config) {
        val modifier = Modifier
            .pointerInput(Unit) {
                // Any press on the item, before release, makes this item the focused one.
                detectTapGestures(onPress = { focus.value = index })
            }
            .pointerInput(Unit) {
                // `coroutineScope` supplies the scope that the `launch` in the Enter branch needs.
                coroutineScope {
                    awaitPointerEventScope {
                        // The loop has no exit; it ends only when the pointer input coroutine is
                        // cancelled.
                        while (true) {
                            val event = awaitPointerEvent(PointerEventPass.Main)
                            // a mouse entering or leaving the item clears the focused index
                            if (event.changes[0].type == PointerType.Mouse) {
                                when (event.type) {
                                    // Enter writes -1 through a launched coroutine, while Exit
                                    // writes it directly.
                                    PointerEventType.Enter ->
                                        launch {
                                            focus.value = -1
                                        }

                                    PointerEventType.Exit -> {
                                        focus.value = -1
                                    }
                                }
                            }
                        }
                    }
                }
            }
            .onFocusChanged { state ->
                if (state.isFocused) {
                    // Focus gained from keyboard or other non-touch sources also marks this item
                    // by its index.
                    focus.value = index
                }
            }
        val dimensions = defaultDimensions()
        // The two `Color.Unspecified` slots leave those states without a set color.
        val customColors = with(colors) {
            ButtonColors(
                container,
                this.content,
                fioriColors().focusedBackground,
                fioriColors().focusedContent,
                Color.Unspecified,
                Color.Unspecified,
                fioriColors().pressedBackground,
                fioriColors().pressedContent,
                fioriColors().disabledBackground,
                fioriColors().disabledContent
            )
        }
        FioriSmallFloatActionButton(
            modifier,
            item,
            customColors,
            dimensions
        ) { content(index, item) }
    }
}
