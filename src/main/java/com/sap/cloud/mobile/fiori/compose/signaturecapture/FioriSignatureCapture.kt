/*
 * Shows the signature capture as a full-screen dialog built on a Scaffold. The pad's state is held
 * with rememberSaveable and feeds three places: the action the pad calls once signed, the action
 * its clear footer calls, and the top bar's Done action. The content gets the current state value,
 * those callbacks, the colors and the dialog style. Its header slot draws headerText only when one
 * is given.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.CancelButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.HeaderText
import com.sap.cloud.mobile.fiori.formcell.PickerItem
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

/**
 * The signature capture dialog, full screen: a top bar with [title], Cancel ([onCancel], also on
 * back) and Done, then [headerText], the signature pad with [watermarkTitle] and the date, and a
 * footer that clears the pad. Done is enabled once the pad holds a signature, and hands
 * [onSubmitted] the pad's value: its image drawn as [bitmapMode] says.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FioriSignatureCapture(
    onCancel: () -> Unit,
    onSubmitted: (PickerItem) -> Unit = SignatureCaptureItemListener,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.signature_title),
    headerText: String? = null,
    watermarkTitle: String? = null,
    bitmapMode: SignatureCaptureFormCell.BitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR,
    dateFormat: DateFormat = DateFormat.getDateInstance(),
    colors: SignatureCaptureColors = SignatureCaptureDefaults.colors(),
    dialogStyle: SignatureDialogStyle = SignatureCaptureDefaults.dialogStyle(),
) {
    // rememberSaveable restores the state after the activity is recreated, so a capture in
    // progress keeps its state across a rotation.
    val state = rememberSaveable(init = FioriSignatureCaptureInitialState)
    // Both actions are keyed on state, so they are rebuilt only if the saved state object itself
    // changes. They go to the content right after watermarkTitle, onClear first, then onSigned.
    val onSigned = remember(state) { FioriSignatureCaptureCapturingAction(state) }
    val onClear = remember(state) { FioriSignatureCaptureReadyToCaptureAction(state) }
    val submitText = stringResource(R.string.signature_capture_submit)
    // usePlatformDefaultWidth = false lets the Scaffold's fillMaxSize cover the whole screen
    // instead of the platform dialog width. A dismiss request, such as back, calls onCancel, just
    // as the Cancel icon does.
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { FioriSignatureCaptureTitleText(title)() },
                    navigationIcon = { CancelButton(onCancel, Modifier) },
                    actions = { FioriSignatureCaptureTopBar(state, submitText)(this) },
                )
            },
        ) { padding ->
            SignatureCaptureContent(
                state.value, Modifier.padding(padding), null, bitmapMode, dateFormat,
                { headerText?.let { HeaderText(Modifier, it, dialogStyle = dialogStyle) } },
                watermarkTitle, onClear, onSigned, onSubmitted, false, true, colors, dialogStyle, null,
            )()
        }
    }
}
