/*
 * Composables for a barcode scanner in a full-screen dialog, a "barcode not found" dialog, and the
 * scanner box that both use. While a camera exists, the box first shows a launch preview and only
 * builds its scan state after the user launches it. Barcodes found live go both into a remembered
 * ResultHolder buffer and into ScanState. Images picked through the GetContent launcher are passed
 * with the application context and visionState to scanBarcodeImage, and a cancelled pick is
 * ignored.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayOffset
import com.sap.cloud.mobile.fiori.compose.vision.ui.ResultHolder
import com.sap.cloud.mobile.fiori.compose.vision.ui.ScanState
import com.sap.cloud.mobile.fiori.compose.vision.ui.scannerPreview
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import java.util.LinkedList
import V2.i
import oa.a_2
import vc.r_2

/**
 * Default customization built with no arguments; being static, providing a different value
 * recomposes the whole subtree under the provider.
 */
val LocalFioriBarcodeCustomization =
  staticCompositionLocalOf<FioriBarcodeCustomization> { FioriBarcodeCustomization() }

@Composable
fun BarcodeNotFoundDialog(
  visible: Boolean,
  onCameraScan: () -> Unit,
  onGalleryScan: () -> Unit,
  onDismiss: () -> Unit,
) {
  // When visible is false nothing is emitted, so hiding the dialog removes it from composition.
  if (visible) {
    // Tapping outside never dismisses; other dismiss requests, such as back, still reach
    // onDismiss.
    Dialog(
      onDismissRequest = onDismiss,
      properties = DialogProperties(dismissOnClickOutside = false)
    ) {
      barcodeNotFoundDialogBody(onCameraScan, onGalleryScan, onDismiss)
    }
  }
}

@Composable
fun BarcodeNotFoundDialogHolder(
  displayDialogState: MutableState<Boolean>,
  onCameraScan: () -> Unit,
  onGalleryScan: () -> Unit,
  onDismiss: () -> Unit,
) {
  // Reading the state's value here subscribes this composable, so flipping displayDialogState
  // shows or hides the dialog on recomposition.
  displayDialogState.value.let { it ->
    BarcodeNotFoundDialog(
      visible = it,
      onCameraScan = onCameraScan,
      onGalleryScan = onGalleryScan,
      onDismiss = onDismiss,
    )
  }
}

@Composable
fun FioriBarcodeScannerBoxInternal(
  modifier: Modifier,
  middleware: r_2,
  overlayOffset: OverlayOffset,
  taggedHolder: TaggedHolder,
  session: a_2,
  onClose: () -> Unit,
  onResult: () -> Unit,
  visionState: i,
  // Resolving the default context also resets the shared "barcode not found" flag
  context: Context = LocalContext.current.also { displayBarcodeNotFoundDialog.value = false },
  launcher: ManagedActivityResultLauncher<String, Uri?> =
    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
      if (uri != null) {
        scanBarcodeImage(session, context.applicationContext, uri, visionState)
      }
    },
) {
  val localContext = LocalContext.current
  val barcodeText: (BarcodeScanResult) -> String = { barcode -> barcode.toString() }
  val lifecycleOwner = LocalLifecycleOwner.current
  // Remembered flag that starts false and turns true once the preview is launched; it gates the
  // whole scanner below.
  val displayPreviewState = remember { mutableStateOf(false) }
  if (!displayPreviewState.value) {
    val cameraManager =
      LocalContext.current.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // With no camera ids the preview step is skipped, and the early return further down is skipped
    // too, so the scanner box renders at once.
    if (cameraManager.cameraIdList.isNotEmpty()) {
      val onPreviewClosed = remember(onClose) {
        {
          // The flag is reset before onClose runs, so a later launch starts from the preview
          // again.
          displayPreviewState.value = false
          onClose()
        }
      }
      val onPreviewReleased = remember(onClose) {
        {
          // A release only closes the scanner if the preview was never launched; after launch,
          // releasing the preview leaves the box open.
          if (!displayPreviewState.value) {
            onClose()
          }
        }
      }
      val onClickLaunch = remember {
        { displayPreviewState.value = true }
      }
      scannerPreview(
        middleware,
        onPreviewClosed,
        onPreviewReleased,
        {
          // Launching is refused, and onClose called instead, when the lifecycle is below STARTED
          // or the camera permission check fails.
          if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) ||
            !hasCameraPermission(localContext)
          ) {
            onClose()
          } else {
            displayPreviewState.value = true
          }
        },
        onClickLaunch,
      )
    }
  }

  // While a camera is available, the scanner appears only after the preview was launched
  if (!displayPreviewState.value &&
    (LocalContext.current.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
      .cameraIdList.isNotEmpty()
  ) {
    return
  }

  val scannedBarcodes = LinkedList<BarcodeScanResult>()
  val processedBarcodes = LinkedList<BarcodeScanResult>()
  val cameraSize = Size(100, 100)

  val barcodeScanState = remember(
    scannedBarcodes,
    processedBarcodes,
    cameraSize,
  ) { ScanState(scannedBarcodes, processedBarcodes, cameraSize) }

  val resultHolder = remember { ResultHolder<BarcodeScanResult>() }
  // No result is ever marked selected, since this predicate returns false for every barcode.
  val isBarcodeSelected: (BarcodeScanResult) -> Boolean = { _ -> false }
  // Each batch is appended to the buffer, which accumulates across batches, and also handed to
  // ScanState.
  val onBarcodesScanned: (List<BarcodeScanResult>) -> Unit = { barcodes ->
    resultHolder.scannedResultsBuffer.addAll(barcodes)
    barcodeScanState.update(barcodes)
  }
  Box(modifier = modifier
    .semantics(mergeDescendants = false) {
      // The test tag is computed by taggedHolder from overlayOffset.
      testTag = taggedHolder.testTag(overlayOffset)
    }, content = {
    scannerBox(
      context = localContext,
      session = session,
      onBarcodesScanned = onBarcodesScanned,
      barcodeText = barcodeText,
      isBarcodeSelected = isBarcodeSelected,
      overlayOffset = overlayOffset,
      barcodeScanState = barcodeScanState,
      scannedResultsBuffer = resultHolder.scannedResultsBuffer,
      taggedHolder = taggedHolder,
      onResult = onResult,
      gallery = launcher,
      visionState = visionState,
    )
  })
}

@Composable
fun FioriBarcodeScannerDialog(
  visible: Boolean,
  onDismiss: () -> Unit,
  onClose: () -> Unit = {},
  barcodeScanner: OverlayOffset,
  taggedHolder: TaggedHolder,
  session: a_2,
  visionState: i,
) {
  val context = LocalContext.current
  // The launcher is registered on every composition, even while hidden, and handed to the box so
  // gallery picks made inside the dialog are scanned.
  val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
    if (uri != null) {
      scanBarcodeImage(session, context.applicationContext, uri, visionState)
    }
  }

  if (visible) {
    val onDismissImpl = remember(onDismiss) {
      {
        onDismiss()
      }
    }
    // Turning off the platform default width lets the box's fillMaxSize span the full window.
    Dialog(
      onDismissRequest = onDismissImpl,
      properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
      // The box's close goes to this dialog's onDismiss, while its result callback goes to this
      // dialog's onClose.
      fioriBarcodeScannerBox(
        modifier = Modifier.fillMaxSize(),
        overlayOffset = barcodeScanner,
        taggedHolder = taggedHolder,
        session = session,
        onResult = onClose,
        onClose = onDismiss,
        visionState = visionState,
        launcher = launcher,
      )
    }
  }
}

@Composable
private fun barcodeNotFoundDialogBody(
  onCameraScan: () -> Unit, onGalleryScan: () -> Unit, onDismiss: () -> Unit
) {
  // Three buttons map in order to camera scan, photo library scan and cancel, with the title from
  // VisionTrait.
  DialogButtonLayout(
    title = VisionTrait.barcodeNotFoundDialog,
    button1Text = Phrases.ScanBarcodeScanWithCamera,
    button1OnClick = onCameraScan,
    button2Text = Phrases.ScanBarcodeScanFromPhotoLibrary,
    button2OnClick = onGalleryScan,
    button3Text = Phrases.CommonActionCancel,
    button3OnClick = onDismiss,
  )
}
