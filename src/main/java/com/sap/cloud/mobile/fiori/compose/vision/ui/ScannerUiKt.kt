/*
 * Builds the scanner screen in Compose: a CameraX preview run by a camera manager, an animated
 * scan-line and bounds overlay, and a camera-permission gate. FioriScannerPreview makes a
 * CameraManager2 for the detector options, config and host lifecycle state, sends its results to
 * cameraViewState and passes pinch zoom to it. The camera runs under its own CameraLifecycleOwner,
 * which CameraLifecycleObserver moves with the host's resume and pause. On disposal the observer
 * is removed, that owner is destroyed and the manager shuts down. RequestCameraPermission either
 * calls the granted callback, hands control to caller content, launches the system request, or
 * shows a privacy notice.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.f_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.i0_2

import com.google.android.gms.internal.mlkit_vision_common.g4
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.sap.cloud.mobile.fiori.compose.barcode.ui.hasCameraPermission
import com.sap.cloud.mobile.fiori.compose.privacy.FioriPrivacyNoticeType
import com.sap.cloud.mobile.fiori.compose.privacy.PrivacyNoticeDialog
import com.sap.cloud.mobile.fiori.compose.vision.CameraLifecycleOwner
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2
import com.sap.cloud.mobile.fiori.compose.vision.DetectionListener
import com.sap.cloud.mobile.fiori.compose.vision.ResultDispatchTask
import com.sap.cloud.mobile.foundation.remotenotification.CustomTabsIntentBundle

import core.CameraAction
import core.CameraViewState
import core.NoticeAction
import holder.TypedHolder
import permissions.PermissionRequester

@Composable
public fun FioriScannerPreview(
    config: h4,
    detectorOptions: g4,
    cameraViewState: CameraViewState,
    customTouch: f_2?,
    intentBundle: CustomTabsIntentBundle?,
    cameraControlState: TypedHolder,
    detectionListener: DetectionListener,
) {
    val lifecycle = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The host's current state is part of the key, so every lifecycle change builds a new manager
    // and submits a new ResultDispatchTask; the DisposableEffect below has the same key and shuts
    // the old one down.
    val cameraManager = remember(detectorOptions, config, lifecycle, lifecycle.lifecycle.currentState) {
        CameraManager2(detectorOptions, config).also { manager ->
            manager.executor.submit(ResultDispatchTask(manager, config, 0))
        }
    }
    // This is assigned on every recomposition, so results reach the cameraViewState passed most
    // recently, not the one from when the manager was made.
    cameraManager.resultCallback = { result ->
        cameraViewState.onResult(result)
    }
    // Each manager gets a new owner, so it never starts on a registry that the previous disposal
    // already destroyed.
    val cameraRunner = remember(cameraManager) { CameraLifecycleOwner() }
    // This is remembered so onDispose removes the same instance that update added.
    val observer = remember(cameraRunner) { CameraLifecycleObserver(cameraRunner) }

    cameraControlState.callback = f_2(28, cameraManager)

    customTouch?.b = CameraAction(22, cameraManager, context)
    intentBundle?.callback = i0_2(22, cameraManager)

    val originalSize = remember {
        mutableStateOf(0)
    }
    val originalRange = remember {
        mutableStateOf(0)
    }
    // The width starts at 0 until the first layout. The AndroidView update block reads it, so the
    // block runs again with the measured width.
    val customLayout =
        Modifier.fillMaxSize().onSizeChanged { size ->
            originalSize.value = size.width
            originalRange.value = size.height
        }
    Box(modifier = customLayout) {
        val currentZoom = remember { mutableStateOf(1f) }
        // Zoom builds up by multiplication: pinch steps of 1.5 and then 0.8 give 1f × 1.5 × 0.8 =
        // 1.2, and each step is sent to setZoom. Pan and rotation are ignored.
        val transformableState = rememberTransformableState { zoomChange, _, _ ->
            currentZoom.value *= zoomChange
            cameraManager.setZoom(currentZoom.value)
        }
        AndroidView(
            factory = { viewContext -> PreviewView(viewContext) },
            modifier = Modifier
                .transformable(transformableState)
                .fillMaxSize()
                .clipToBounds(),
            update = { previewView ->
                lifecycle.lifecycle.addObserver(observer)
                cameraManager.startCamera(
                    previewView,
                    cameraRunner,
                    detectionListener,
                    originalSize.value,
                    cameraViewState
                )
            },
        )
    }
    DisposableEffect(lifecycle.lifecycle.currentState, cameraManager) {
        // Release the camera when the lifecycle state changes or the preview leaves the composition
        onDispose {
            // The observer is removed first so host events stop reaching cameraRunner. ON_DESTROY
            // then leaves cameraRunner DESTROYED before the manager shuts down.
            lifecycle.lifecycle.removeObserver(observer)
            cameraRunner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            cameraManager.shutdown()
        }
    }
}

@Composable
public fun RenderOverlay(
    intentBundle: CustomTabsIntentBundle?,
    overlayConfig: OverlayOffset
) {
    val infiniteTransition = rememberInfiniteTransition()

    val scanLineStart = remember { mutableStateOf(0f) }
    val scanLineEnd = remember { mutableStateOf(0f) }

    // The line moves from overlayConfig.top to overlayConfig.bottom in 3000 ms and back again
    // (Reverse), with FastOutSlowIn easing each way.
    val scanLinePosition by infiniteTransition.animateFloat(
        initialValue = scanLineStart.value,
        targetValue = scanLineEnd.value,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 3000,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        scanLineStart.value = overlayConfig.top
        scanLineEnd.value = overlayConfig.bottom
        // The line is drawn only when an intentBundle is given, across the full canvas width at
        // the animated y.
        if (intentBundle != null) {
            drawLine(
                color = overlayConfig.lineColor,
                start = Offset(0f, scanLinePosition),
                end = Offset(size.width, scanLinePosition),
                strokeWidth = overlayConfig.lineWidth
            )
        }
    }
}

@Composable
public fun RenderBounds(
    scanState: ScanState?,
    dialogConfig: OverlayOffset
) {
    // Nothing is drawn when there is no scan state or renderRectBounds is false.
    if (scanState == null || !scanState.renderRectBounds.value) {
        return
    }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        val color = Color.White
        // The rectangle comes from the OverlayOffset; scanState only decides whether it is shown.
        val singleBitmapRect = dialogConfig.barcodeBoundBox
        drawRect(
            color = color,
            topLeft = singleBitmapRect.topLeft,
            size = singleBitmapRect.size,
            style = Stroke(width = 8f)
        )
    }
}

@Composable
public fun RequestCameraPermission(
    content: (@Composable (() -> Unit, (() -> Unit)?) -> Unit)?,
    onRequestPermission: (() -> Unit)?,
    justShowCamera: (() -> Unit)?,
    onDenyPermission: (() -> Unit)?,
    permissionGrantedCallback: () -> Unit
) {
    val context = LocalContext.current
    val isNoticeRequired = PermissionRequester.isNoticeRequired(context)
    // When the permission is already held, the callback runs during composition and nothing is
    // shown.
    if (context.hasCameraPermission()) {
        permissionGrantedCallback()
        return
    }
    // Caller content receives the granted callback and justShowCamera and runs its own flow.
    // Without content, the system request opens and a denial falls back to justShowCamera.
    if (!isNoticeRequired) {
        if (content != null) {
            content(permissionGrantedCallback, justShowCamera)
        } else {
            val permissionLauncher = rememberLauncherForActivityResult(
                androidx.activity.result.StringInputContract(5)
            ) { isGranted: Boolean ->
                if (isGranted) {
                    permissionGrantedCallback()
                } else {
                    justShowCamera?.invoke()
                }
            }

            // LaunchedEffect runs once when this branch enters the composition, so the request is
            // not launched again on recomposition.
            LaunchedEffect(Unit) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    } else if (PermissionRequester.checkPermission(context, Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        if (content != null) {
            content(permissionGrantedCallback, justShowCamera)
        } else {
            // The request is recorded before the launcher is built; the rest matches the branch
            // where no notice is required.
            PermissionRequester.recordRequest(context, Manifest.permission.CAMERA)
            val permissionLauncher = rememberLauncherForActivityResult(
                androidx.activity.result.StringInputContract(5)
            ) { isGranted: Boolean ->
                if (isGranted) {
                    permissionGrantedCallback()
                } else {
                    justShowCamera?.invoke()
                }
            }

            LaunchedEffect(Unit) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    } else {
        val type = FioriPrivacyNoticeType.NOTIFICATIONS
        PrivacyNoticeDialog(
            NoticeAction(21),
            type,
            onRequestPermission,
            onDenyPermission,
            onRequestPermission
        )
    }
}

@Composable
public fun ScannerMask(
    intentBundle: CustomTabsIntentBundle?,
    overlayConfig: OverlayOffset,
    scanState: ScanState?
) {
    // The bounds are drawn after the scan line, so the rectangle is painted on top of it.
    RenderOverlay(intentBundle, overlayConfig)
    RenderBounds(scanState, overlayConfig)
}
