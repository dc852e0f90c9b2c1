/*
 * Builds the Compose UI for scanning barcodes, either from the live camera or from an image the
 * user picks from the gallery. FioriBarcodeScannerBox and FioriBarcodeScannerDialog both delegate
 * to FioriBarcodeScannerBoxInternal, which stacks the camera preview, overlay, flash, guide,
 * gallery and optional close buttons in one box. A picked image goes through a GetContent launcher
 * to an MlKitBarcodeDetector. A found result is delivered to the ResultHolder, while a miss sets
 * the shared ScannerState.showNoBarcodeDialog flag. That flag drives BarcodeNotFoundDialog through
 * its holder, and the dialog's buttons clear it again or reopen the picker.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.view.f_2
import camera.CameraHandle
import capture.CameraSource
import com.sap.cloud.mobile.fiori.compose.vision.ui.ResultHolder
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.vision.ui.BarcodeOverlay
import com.sap.cloud.mobile.fiori.compose.vision.ui.FlashState
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayOffset
import com.sap.cloud.mobile.fiori.compose.vision.ui.ScanState
import com.sap.cloud.mobile.fiori.qrcode.MlKitBarcodeDetector
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import com.sap.cloud.mobile.foundation.remotenotification.ScanRegion
import options.ScanOptions

/**
 * The lambda creates a HyperlinkRenderer only when no provider supplies a value. Because the local
 * is static, changing a provided value recomposes the whole subtree under the provider instead of
 * only the readers.
 */
val LocalFioriBarcodeCustomization = staticCompositionLocalOf { HyperlinkRenderer() }

@Composable
internal fun BarcodeNotFoundDialog(
    visible: Boolean,
    onCameraScan: () -> Unit = {},
    onGalleryScan: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Returning early emits nothing, so a hidden dialog costs no Dialog window at all.
    if (!visible) {
        return
    }
    // Dismissing by back press or by tapping outside calls onCancel, the same callback as the last
    // text action.
    Dialog(onDismissRequest = onCancel) {
        Box(
            modifier = Modifier
                .width(280.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(FioriTheme.colors.dialogBackground)
        ) {
            // The title and body texts come from string resources by numeric id and are not
            // clickable. Only the three action texts below react to taps.
            Column {
                Text(
                    text = stringResource(id = 2132018463),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 20.dp, end = 24.dp),
                    color = FioriTheme.colors.primaryText,
                    textAlign = TextAlign.Start,
                    style = FioriTheme.colors.titleStyle
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = 2132018462),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    color = FioriTheme.colors.primaryText,
                    textAlign = TextAlign.Start,
                    style = FioriTheme.colors.bodyStyle
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The test tags let UI tests find the camera and gallery actions. The cancel
                // action has no tag.
                Text(
                    text = stringResource(id = 2132018459),
                    modifier = Modifier
                        .testTag("CAMERA_SCAN_TEXT")
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp)
                        .clickable { onCameraScan() },
                    color = FioriTheme.colors.tint,
                    textAlign = TextAlign.End,
                    style = FioriTheme.colors.actionStyle
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = 2132018461),
                    modifier = Modifier
                        .testTag("GALLERY_SCAN_TEXT")
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp)
                        .clickable { onGalleryScan() },
                    color = FioriTheme.colors.tint,
                    textAlign = TextAlign.End,
                    style = FioriTheme.colors.actionStyle
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = 2132018460),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 20.dp)
                        .clickable { onCancel() },
                    color = FioriTheme.colors.tint,
                    textAlign = TextAlign.End,
                    style = FioriTheme.colors.actionStyle
                )
            }
        }
    }
}

/**
 * Reading state.value here subscribes this composable to the MutableState, so any write to it,
 * such as from a detector callback, shows or hides the dialog on the next recomposition.
 */
@Composable
internal fun BarcodeNotFoundDialogHolder(
    state: MutableState<Boolean>,
    onCameraScan: () -> Unit = {},
    onGalleryScan: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    BarcodeNotFoundDialog(
        visible = state.value,
        onCameraScan = onCameraScan,
        onGalleryScan = onGalleryScan,
        onCancel = onCancel
    )
}

/**
 * Public embedding of the scanner: no custom overlay, no close button, and no image picker passed
 * in, so the internal function registers its own gallery launcher.
 */
@Composable
fun FioriBarcodeScannerBox(
    visionState: ScanState,
    session: TaggedHolder,
    barcodeScanner: ScanOptions,
    resultHandler: ResultHolder,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {}
) {
    FioriBarcodeScannerBoxInternal(
        modifier = modifier,
        customOverlay = null,
        visionState = visionState,
        session = session,
        barcodeScanner = barcodeScanner,
        onDismiss = onDismiss,
        onClose = null,
        resultHandler = resultHandler,
        imagePicker = null
    )
}

/**
 * Wraps the scanner in a Dialog and supplies a close button through onClose. It also supplies its
 * own gallery launcher, which the inner scanner uses instead of registering a second one.
 */
@Composable
internal fun FioriBarcodeScannerDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    visionState: ScanState,
    session: TaggedHolder,
    barcodeScanner: ScanOptions,
    resultHandler: ResultHolder
) {
    val context = LocalContext.current
    // The launcher is registered before the visibility check, so the same launcher exists on every
    // composition, including while the dialog is hidden. A null Uri, as when the user backs out of
    // the picker, does nothing.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent(),
        ) { uri: Uri? ->
            if (uri != null) {
                // Each picked image gets a fresh detector, configured with the same scan options
                // as the camera path and closed inside its callback once that image has been
                // handled.
                val detector = MlKitBarcodeDetector()
                detector.reconfigure(barcodeScanner)
                detector.detect(
                    uri,
                    context,
                    callback = { resultObj ->
                        if (resultObj != null) {
                            // a detected result must carry a value
                            resultObj.barcode.value!!
                            resultHandler.deliver(resultObj)
                        } else {
                            // A null result means no barcode was found, so setting the shared flag
                            // makes BarcodeNotFoundDialogHolder show the not-found dialog.
                            ScannerState.showNoBarcodeDialog.value = true
                        }
                        detector.close()
                    }
                )
            }
        }
    if (visible) {
        Dialog(onDismissRequest = { onDismiss() }) {
            Box(
                modifier = Modifier.background(MaterialTheme.colorScheme.primary)
            ) {
                // fillMaxWidth and fillMaxHeight stretch the scanner over the whole dialog window,
                // with the primary color behind it.
                FioriBarcodeScannerBoxInternal(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    customOverlay = null,
                    visionState = visionState,
                    session = session,
                    barcodeScanner = barcodeScanner,
                    onDismiss = onDismiss,
                    onClose = onClose,
                    resultHandler = resultHandler,
                    imagePicker = launcher
                )
            }
        }
    }
}

/**
 * Shared body of both public entry points. customOverlay is accepted but not passed on to anything
 * in this body. onClose decides whether a close button appears, and imagePicker decides whether a
 * launcher is reused or registered here.
 */
@Composable
private fun FioriBarcodeScannerBoxInternal(
    modifier: Modifier,
    customOverlay: (@Composable (ScanState, TaggedHolder) -> Unit)?,
    visionState: ScanState,
    session: TaggedHolder,
    barcodeScanner: ScanOptions,
    onDismiss: () -> Unit = {},
    onClose: (() -> Unit)?,
    resultHandler: ResultHolder,
    context: Context = LocalContext.current,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>?
) {
    // The elvis operator reuses the caller's launcher when one is given. Only when it is null is a
    // local launcher registered, with the same detection flow as the dialog's.
    val launcher = imagePicker ?: rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
    ) { uri: Uri? ->
        if (uri != null) {
            val detector = MlKitBarcodeDetector()
            detector.reconfigure(barcodeScanner)
            detector.detect(
                uri,
                context,
                callback = { resultObj ->
                    if (resultObj != null) {
                        // a detected result must carry a value
                        resultObj.barcode.value!!
                        resultHandler.deliver(resultObj)
                    } else {
                        ScannerState.showNoBarcodeDialog.value = true
                    }
                    detector.close()
                }
            )
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts false and is handed only to the permission observer below.
    val cameraReady = remember { mutableStateOf(false) }
    // Keyed on lifecycleOwner, so if the owner changes, the old observer is removed in onDispose
    // before a new one is added. This keeps only one observer attached per scanner.
    DisposableEffect(lifecycleOwner) {
        val permissionObserver =
            CameraPermissionObserver(lifecycleOwner, context, onDismiss, cameraReady, 0)
        lifecycleOwner.lifecycle.addObserver(permissionObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(permissionObserver)
        }
    }
    // These objects are remembered so they survive recomposition. The camera handle is shared by
    // CameraPreview and FlashButton, and overlayOffset is used by both the preview call and
    // BarcodeOverlay.
    val cameraSource = remember { CameraSource() }
    val viewHelper = remember { f_2() }
    val camera = remember { CameraHandle() }
    val overlayOffset = remember { OverlayOffset() }
    val flashState = remember { FlashState() }

    BoxWithConstraints(modifier = modifier.semantics { contentDescription = "" }) {
        // Built anew on each recomposition of this box content. The same instance goes to both
        // CameraPreview and BarcodeOverlay.
        val scanRegion = ScanRegion('\u0000', 18)
        val showNoBarcodeDialog = ScannerState.showNoBarcodeDialog
        // Camera scan and cancel only hide the dialog, returning to the live preview. Gallery scan
        // first launches the picker, then hides the dialog.
        BarcodeNotFoundDialogHolder(
            showNoBarcodeDialog,
            onCameraScan = { showNoBarcodeDialog.value = false },
            onGalleryScan = {
                launcher.launch("image/*")
                showNoBarcodeDialog.value = false
            },
            onCancel = { showNoBarcodeDialog.value = false }
        )
        // scanRegion and overlayOffset are the same objects BarcodeOverlay receives next. The
        // shared dialog flag and resultHandler appear among the arguments of the last parameter.
        CameraPreview(
            barcodeScanner,
            cameraSource,
            viewHelper,
            scanRegion,
            camera,
            androidx.compose.runtime.saveable.i(resultHandler, showNoBarcodeDialog, overlayOffset, 28)
        )
        BarcodeOverlay(scanRegion, visionState, overlayOffset)
        FlashButton(
            camera,
            flashState,
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp, end = 20.dp)
                .testTag("FLASH_BUTTON")
        ) {
            // Flips the flag in the same flashState instance that FlashButton receives, together
            // with the camera handle.
            flashState.isFlashOn.value = !flashState.isFlashOn.value!!
        }
        // space kept free above the gallery button
        val galleryInset = remember { mutableStateOf(0.dp) }
        // galleryInset starts at 0.dp, so until the gallery button has been laid out, the guide is
        // placed with no reserved space.
        ScanGuide(session, Modifier.align(Alignment.Center), galleryInset.value, visionState)
        val density = LocalDensity.current
        GalleryButton(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
                .testTag("GALLERY_BUTTON")
                .onGloballyPositioned {
                    // onGloballyPositioned comes after the padding modifier, so it reports the
                    // button's own height. The 24.dp bottom padding is added back here: for
                    // example, 56 px at density 2 gives 28.dp plus 24.dp, or 52.dp.
                    galleryInset.value = with(density) { it.size.height.toDp() } + 24.dp
                }
        ) {
            launcher.launch("image/*")
        }

        // Only the dialog variant passes an onClose, so FioriBarcodeScannerBox never shows this
        // button.
        if (onClose != null) {
            CloseButton(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 20.dp)
                    .testTag("CLOSE_BUTTON")
            ) {
                onClose()
            }
        }
    }
}
