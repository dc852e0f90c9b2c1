/*
 * Builds the attachment modal bottom sheet while the shared visibility flag is true. The sheet
 * state and coroutine scope are remembered before the flag is checked, so they persist while the
 * sheet is hidden and shown again. While the flag is true, it derives content insets from the root
 * view's window insets, attaches title and count semantics, and passes its state on to the content
 * lambda. Dismissing clears the flag, which removes the whole sheet on the next recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.activity.compose.j
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class AttachmentBottomSheet5(
    private val sheetVisible: MutableState<Boolean>,
    private val backDispatcher: j?,
    private val attachments: List<*>,
    private val topInsetState: MutableIntState,
    private val onAttachmentSelected: Function1<*, Unit>,
    private val changed: Int,
    private val changedDefault: Int,
) : @Composable (Composer, Int) -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // skipPartiallyExpanded = true gives the sheet no half-open stop: it opens fully and hides
        // fully.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        if (sheetVisible.value) {
            // The title comes from a string resource and serves both as the sheet's content
            // description and as input to its content.
            val title = stringResource(2132017291)
            val view = LocalView.current
            // Root insets are read again only when the view changes; they are null when the view
            // has none.
            val rootInsets = remember(view) { ViewCompat.getRootWindowInsets(view) }
            // Left system gesture inset in pixels, or 0 when the root insets are null; it is used
            // only to choose the extra bottom padding below.
            val gestureInset = remember(rootInsets) {
                mutableIntStateOf(
                    rootInsets?.getInsets(WindowInsetsCompat.Type.systemGestures())?.left ?: 0
                )
            }
            // Both branches give 0 (0.dp.value is 0f), so with these values the bottom inset
            // equals the system bar bottom.
            val extraBottom = if (gestureInset.intValue > 0) 0 else 0.dp.value.toInt()
            // System bar insets with the extra bottom padding added, or null when the view has none
            val insetsState = remember(rootInsets, extraBottom) {
                val systemBars = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
                mutableStateOf(
                    if (systemBars != null) {
                        WindowInsets(
                            systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom + extraBottom
                        )
                    } else {
                        null
                    }
                )
            }
            val sheetModifier = Modifier.semantics(false, AttachmentBottomSheet1(title, attachments))
            // Remembered per visibility state, so recompositions hand ModalBottomSheet the same
            // dismiss callback.
            val onDismiss = remember(sheetVisible) { AttachmentBottomSheet21(sheetVisible) }
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = sheetModifier,
                sheetState = sheetState,
                dragHandle = { BottomSheetDefaults.DragHandle() },
                contentWindowInsets = AttachmentBottomSheet3(insetsState),
                content = AttachmentBottomSheet4(
                    attachments,
                    title,
                    scope,
                    sheetState,
                    sheetVisible,
                    onAttachmentSelected,
                    backDispatcher,
                    topInsetState
                ),
            )
        }
    }
}
