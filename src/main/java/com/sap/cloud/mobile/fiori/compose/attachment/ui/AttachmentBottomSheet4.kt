/*
 * Content lambda for the modal sheet's column, built by AttachmentBottomSheet5 with the
 * attachments, title, coroutine scope, sheet state, visibility flag, selection callback,
 * backDispatcher and top inset state that the sheet content works with.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.activity.compose.j
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentBottomSheet4(
    private val attachments: List<*>,
    private val title: String,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
    private val onAttachmentSelected: Function1<*, Unit>,
    private val backDispatcher: j?,
    private val topInsetState: MutableIntState,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
        val localContext = LocalContext.current

        // clearAndSetSemantics with the empty AttachmentBottomSheet41 block yields a modifier that
        // drops the semantics of whatever it wraps and adds none in their place.
        Modifier.clearAndSetSemantics(AttachmentBottomSheet41)
    }
}
