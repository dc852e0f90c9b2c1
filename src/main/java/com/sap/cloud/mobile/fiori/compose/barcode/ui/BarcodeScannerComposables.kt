/*
 * Builds the Compose parts of a barcode scanner screen. One part is a preview that plugs an ML Kit
 * barcode detector into the shared scanner preview. The others are overlay controls for
 * cancelling, opening the gallery, toggling the flash and placing a hyperlink below the scan area.
 * The buttons only pass clicks to caller-supplied callbacks. FlashButton reads the flash mode from
 * a result holder, and when that mode differs from the camera state it records the mode and
 * submits a torch change to the camera session's executor.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.i
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.f_2
import camera.CameraState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.vision.CameraSession
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayOffset
import com.sap.cloud.mobile.fiori.compose.vision.ui.ResultHolder
import com.sap.cloud.mobile.fiori.compose.vision.ui.scannerPreview
import com.sap.cloud.mobile.fiori.qrcode.MlKitBarcodeDetector
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import com.sap.cloud.mobile.foundation.remotenotification.ScanOptions
import preview.PreviewSettings
import scanner.ScanResult
import shapes.pictureButtonShape

/**
 * A scanner preview that uses an ML Kit barcode detector.
 *
 * @param result the data item to hold the detection result.
 * @param onResult receives a detection result.
 *
 * @see MlKitBarcodeDetector
 */
@Composable
fun FioriBarcodeScannerPreview(
    result: ScanResult,
    settings: PreviewSettings,
    cameraHolder: f_2,
    options: ScanOptions,
    cameraState: CameraState,
    onResult: i,
) {
    // A new MlKitBarcodeDetector is created each time this function recomposes. The other
    // arguments are passed through unchanged, and each detection result is forwarded to onResult
    // through a lambda.
    scannerPreview(
        result,
        MlKitBarcodeDetector(),
        settings,
        cameraHolder,
        options,
        cameraState,
        { onResult.a(it) }
    )
}

/* CancelButton
 *
 * Cancel button composable displays a cancel button
 * @param onCancel the event to launch when the button is clicked
 */
@Composable
internal fun CancelButton(
    modifier: Modifier,
    onCancel: () -> Unit,
) {
    // The click handling, accessibility label and button role go on the caller's modifier, so the
    // whole box is the tap target. The image inside has no content description of its own.
    Box(
        modifier = modifier.clickable(
            onClickLabel = stringResource(R.string.fiori_cancel),
            role = Role.Button,
            onClick = onCancel
        )
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_fiori_close),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}

/**
 * Shows the [hyperlink] in the space below the scanning area described by [dialogConfig].
 */
@Composable
internal fun BoxWithConstraintsScope.HyperlinkText(
    hyperlink: TaggedHolder,
    modifier: Modifier,
    height: Dp = 0.dp,
    dialogConfig: OverlayOffset,
) {
    val densityOffset = 20.dp
    // The column width is maxWidth scaled by offsetX, for example 400dp × 0.6 = 240dp. densityY is
    // the scan area height, worked out the same way from maxHeight.
    var densityX = maxWidth * dialogConfig.offsetX
    var densityY = maxHeight * dialogConfig.offsetY
    if (!dialogConfig.visible) {
        // When the overlay is hidden, the scan area height is fixed at a quarter of maxHeight and
        // offsetY is ignored.
        densityY = maxHeight / 4
    } else {
        // A full-size scale factor falls back to twice the configured scale
        if (dialogConfig.offsetY == 1f) {
            densityY = 2 * dialogConfig.scale
        }
        if (dialogConfig.offsetX == 1f) {
            densityX = 2 * dialogConfig.scale
        }
    }
    // The outer constraint height is captured here so the Column below measures against the full
    // parent height.
    val boxHeight = maxHeight

    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .width(densityX)
            .fillMaxHeight()
    ) {
        val hyperlinkHeight = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        Column {
            // Skips the lower half of the scan area plus a 20dp gap, measured from the top of the
            // full-height box. With maxHeight 800dp and densityY 400dp, topSpace is 200 + 400 + 20
            // = 620dp.
            val topSpace = densityY / 2 + boxHeight / 2 + densityOffset
            Spacer(modifier = Modifier.height(topSpace))
            // Fills what remains below topSpace, minus the caller's height. In the example that is
            // 800 − 620 − 0 = 180dp, and the hyperlink sits inside it above 12dp of bottom
            // padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(boxHeight - topSpace - height)
                    .padding(bottom = 12.dp)
            ) {
                // The renderer comes from a composition local, so the surrounding provider decides
                // how the hyperlink is drawn.
                val renderer = LocalHyperlinkRenderer.current
                renderer.Content(
                    modifier.fillMaxHeight().onGloballyPositioned {
                        // After each layout, records the rendered hyperlink height in dp, using
                        // the density read during composition.
                        hyperlinkHeight.value = with(density) { it.size.height.toDp() }
                    },
                    hyperlink
                )
            }
        }
    }
}

/** PictureChooserButton
 *
 * Go to the photo explorer for barcode picture extraction
 */
@Composable
internal fun PictureChooserButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Same pattern as the cancel button: the caller's modifier becomes the labelled button target,
    // and onClick runs the action.
    Box(
        modifier = modifier.clickable(
            onClickLabel = stringResource(R.string.fiori_barcode_scanner_open_gallery),
            role = Role.Button,
            onClick = onClick
        )
    ) {
        // Draws a 40dp surface in the picture button shape, filled with the theme's onPrimary
        // colour, behind the untitled gallery icon.
        Surface(
            modifier = Modifier.size(40.dp),
            shape = pictureButtonShape(),
            color = FioriTheme.colors.onPrimary,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_fiori_gallery),
                contentDescription = null,
            )
        }
    }
}

/* FlashButton
 *
 * Flash On/Off this button works to toggle the current flash mode so the UI
 * should show the current mode and the toggle, so the user may just tap to turn the
 * flash on and off.
 */
@Composable
internal fun FlashButton(
    cameraState: CameraState,
    flashState: ResultHolder<Boolean>,
    modifier: Modifier,
    onToggle : () -> Unit,
) {
    // A null mode means the flash state is unknown, and then nothing is drawn at all.
    val mode = flashState.value
    val flashLabel : String
    // action is true only when the flash is explicitly off. It selects the "on" label and toggle
    // strings, and any other mode selects the "off" strings.
    val action = mode == false
    if (action) {
        flashLabel = stringResource(id = R.string.fiori_barcode_capture_flash_on_label)
    } else {
        flashLabel = stringResource(id = R.string.fiori_barcode_capture_flash_off_label)
    }
    val toggleLabel : String
    if (action) {
        toggleLabel = stringResource(id = R.string.fiori_barcode_capture_toggle_flash_on)
    } else {
        toggleLabel = stringResource(id = R.string.fiori_barcode_capture_toggle_flash_off)
    }
    if (mode != null) {
        // The box uses flashLabel as its description and toggleLabel as its click label. A tap
        // only calls onToggle, and the button changes only when flashState changes and recomposes
        // it.
        val clickable = modifier.clickable(
            onClickLabel = toggleLabel,
            role = Role.Button,
            onClick = onToggle
        ).semantics { contentDescription = flashLabel }

        Box(
            modifier = clickable
        ) {
            // Push a changed flash mode to the camera
            if (mode != cameraState.torchEnabled) {
                // Setting torchEnabled first means later recompositions with the same mode skip
                // this block, so one torch call is submitted per change.
                cameraState.torchEnabled = mode
                // If the holder is null, torchEnabled is still updated but no torch call is made.
                val holder = cameraState.cameraHolder as f_2?
                if (holder != null) {
                    val camera = holder.b as CameraSession
                    // The torch change runs on the session's executor rather than inside
                    // composition.
                    camera.executor.submit(Runnable { camera.enableTorch(mode) })
                }
            }
            // The icon and its description follow the current mode, tinted white to match the
            // cancel button.
            Image(
                painter = painterResource(id = if (mode) R.drawable.ic_flash_on else R.drawable.ic_flash_off),
                contentDescription = stringResource(
                    id = if (mode) R.string.fiori_barcode_capture_flash_on_description
                    else R.string.fiori_barcode_capture_flash_off_description
                ),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    }
}
