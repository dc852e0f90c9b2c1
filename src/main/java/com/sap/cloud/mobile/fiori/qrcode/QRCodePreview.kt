package com.sap.cloud.mobile.fiori.qrcode

import com.sap.cloud.mobile.fiori.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.hardware.display.DisplayManager
import android.media.Image
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import logging.LogFactory

/**
 * A preview which shows the camera images within the screen bounding box.
 *
 * @param context The Context the view is running in, through which it can access the current theme, resources, etc.
 * @param attrs The attributes of the XML tag that is inflating the view.
 */

class QRCodePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {

        /** logging framework */
        @JvmField
        val logger = LogFactory.getLogger(QRCodePreview::class.java)

        /**
         * Preset preview frame sizes.
         */
        @JvmField
        val presetSizes: Map<Int, Size> =
            mapOf(
                1 to Size(1080, 1920),
                0 to Size(1200, 1600)
            )

        /**
         * Converts an [Image] captured by the camera of your device into a [Bitmap].
         *
         * @param image itself.
         *
         * @return the [Bitmap] built from the first plane of the image
         */
        @JvmStatic
        fun imageToBitmap(image: Image): Bitmap {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val pixelStride = plane.pixelStride
            // Rows can be padded past the visible width. With width 640, pixelStride 4 and
            // rowStride 2624, rowPadding is 64 bytes and bitmapWidth is 656.
            val rowPadding = plane.rowStride - pixelStride * image.width
            val bitmapWidth = image.width + rowPadding / pixelStride
            // Padding becomes extra columns so each bitmap row spans one full buffer row, because
            // copyPixelsFromBuffer copies bytes in order. Pixels are read as packed 4-byte
            // ARGB_8888 values.
            val bitmap = Bitmap.createBitmap(bitmapWidth, image.height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(buffer)
            return bitmap
        }
    }


    private val displayManager: DisplayManager by lazy {
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private val gestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                focusOnPoint(e.x, e.y)
                return super.onSingleTapUp(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // toggle between zoomed in and zoomed out
                setZoomRatio(if (zoomedIn) zoomRatio - 1.5f else zoomRatio + 1.5f)
                zoomedIn = !zoomedIn
                return super.onDoubleTap(e)
            }
        })
    }
    private val scaleGestureDetector by lazy {
        ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                setZoomRatio(zoomRatio * detector.scaleFactor)
                return true
            }
        })
    }
    private var zoomedIn = false
    private val maxZoomRatio: Float
        get() = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 0.0F
    private val zoomRatio: Float
        get() = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 0.0F

    // UI elements
    val previewView: PreviewView

    internal var cameraSelector: CameraSelector? = null
    var previewUseCase: Preview? = null
    var imageAnalysis: ImageAnalysis? = null
    internal var analysisExecutor: ExecutorService? = null
    /** The frame being analysed; it is closed codeConfig.scanIntervalMillis after its detection ends. */
    internal var imageProxy: ImageProxy? = null

    var camera: Camera? = null
    internal lateinit var cameraProvider: ProcessCameraProvider

    private val overlayView: OverlayView
    internal var targetSize: Size? = null
    var imageCapture: ImageCapture? = null
    var resultHolder: ResultCallback? = null
    var fragment: Fragment? = null
    internal val scanMode: Int = 1
    private var busy = false
    internal var torchEnabled: Boolean = false
    var centerBarcodeFrame: CenterBarcodeFrame? = null

    /**
     * Sets barcode format(s) and request passed to the library for detection
     *
     * @param value the new scan configuration
     */
    var codeConfig: QRCodeConfig = QRCodeConfig(16L, 0, true)
        set(value) {
            // The detector lives on QRCodeDetector rather than on this view, so every user of it
            // gets the new format. The default value never runs this setter.
            QRCodeDetector.detector = BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder().setBarcodeFormats(value.barcodeFormat).build())
            // Frames drawn under the previous configuration are cleared before the new one takes
            // effect.
            overlayView.clearOverlays()
            field = value
            invalidate()
        }
    private var displayId: Int = -1

    /**
     * Listener used to handle changes in device orientation.
     */
    private val orientationSensor = PreviewOrientationListener(context, this)
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit

        // The use cases follow the rotation of the display the preview is shown on.
        override fun onDisplayChanged(displayId: Int) {
            val display = previewView.display ?: return
            if (displayId == display.displayId) {
                previewUseCase?.targetRotation = display.rotation
                imageAnalysis?.targetRotation = display.rotation
            }
        }
    }

    init {
        // Image formats YUV_420_888, YUV_422_888 and YUV_444_888
        val imageFormats = arrayListOf(35)
        // The layout must be inflated before cameraPreview can be found.
        LayoutInflater.from(context).inflate(R.layout.scan_code_layout, this)
        previewView = findViewById<PreviewView>(R.id.cameraPreview)!!
        // The overlay is added after inflation, so the FrameLayout draws it above the camera
        // preview.
        overlayView = OverlayView(context, attrs)
        addView(overlayView)
        imageFormats.addAll(listOf(39, 40))

        // With a null handler, callbacks arrive on the calling thread's looper. The listener is
        // registered only here and unregistered in release(), so a view reattached later gets no
        // display callbacks.
        displayManager.registerDisplayListener(displayListener, null)
    }

    /**
     * Releases resources when the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is Bundle -> {
                // The parent's state is unwrapped from the bundle built in onSaveInstanceState. A
                // bundle saved without "displayID" restores 0, not -1.
                val parcelable = state.getParcelable<Parcelable>("QRCodePreview")
                super.onRestoreInstanceState(parcelable)
                displayId = state.getInt("displayID")
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("QRCodePreview", super.onSaveInstanceState())
        // The display id is recorded only on the first save that has a display. Later saves leave
        // the key out because displayId is no longer -1.
        if (displayId == -1 && previewView.display != null) {
            displayId = previewView.display.displayId
            bundle.putInt("displayID", displayId)
        }
        return bundle
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The scale detector sees every event first. During a pinch, events are not passed to the
        // tap detector.
        scaleGestureDetector.run {
            onTouchEvent(ev)
            if (isInProgress) return true
        }
        gestureDetector.onTouchEvent(ev)
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }
    /**
     * Scans the bitmap and passes the first non-empty barcode value, or an empty string, to the result listener
     */
     fun processBitmap (bitmap: Bitmap) {
        QRCodeDetector.detectImages(InputImage.fromBitmap(bitmap, 0),
            { barcodes ->
                resultHolder?.let { holder ->
                    val listener = holder
                    if (!barcodes.isNullOrEmpty()) {
                        // The first entry with a non-empty raw value wins. For raw values null, ""
                        // and "abc" the listener gets "abc", and if none qualifies it gets "".
                        val qrBarcode = barcodes
                            .firstOrNull { it.rawValue != null && it.rawValue!!.isNotEmpty() }
                        listener.onMessage(if (qrBarcode != null) qrBarcode.rawValue else "")
                    } else {
                        listener.onMessage("")
                    }
                }
        }).addOnCompleteListener(QRCodeFrameAnalyzer(this))
}
    /**
     * Clears resources and closes the current barcode detector
     */
     fun release() {
        imageAnalysis?.clearAnalyzer()
        // shutdown() stops new tasks from being accepted but does not wait for tasks already
        // running.
        analysisExecutor?.shutdown()
        QRCodeDetector.detector.close()
        fragment = null
        centerBarcodeFrame = null
        displayManager.unregisterDisplayListener(displayListener)
        orientationSensor.disable()
        removeCallbacks(null)
    }

    /**
     * Obtains information from its associated Camera about the flash (torch) status
     *
     * @return torch flash status
     */
     val flashStatus: Boolean
        get() = camera?.let {
            // Any missing link in the chain gives false.
            it.cameraInfo.torchState.value == TorchState.ON
        } ?: false

    /**
     * Barcode validator; not supported, so it is always null
     **/
    var barCodeValidator: BarcodeValidator?
        get() = null
        set(value) {}

    /**
     * Set the value for zooming; values above the maximum zoom ratio are ignored
     *
     * @param zoomRatio ratio of the zoom value
     */
    @Suppress("SpellCheckingInspection")
    @SuppressLint("RestrictedApi")
    fun setZoomRatio(zoomRatio: Float) {
        // Without a camera the maximum reads 0, so any positive ratio is dropped here. A ratio
        // equal to the maximum is allowed.
        if (zoomRatio > maxZoomRatio) return
        camera?.cameraControl?.let {
            it.setZoomRatio(zoomRatio)
        }
    }

    /**
     * Overlay colors and stroke width applied to the barcode frames.
     */
    var overlayModel: OverlayModel? = null
        set(value) {
            // A null model leaves the overlay's current colors and stroke width unchanged.
            value?.let {
                overlayView.overlayColor = it.overlayColor
                overlayView.overlayValidColor = it.validColor
                overlayView.overlayInvalidColor = it.invalidColor
                overlayView.overlayStrokeWidth = it.overlayStrokeWidth
            }
            field = value
        }


    /**
     * Sets the focus to the point of the screen that user touches.
     *
     * @param x, y of the selected area of the screen
     */

    fun focusOnPoint(x: Float, y: Float) {
        // Coordinates are scaled to the view size, so a touch at x 540 on a 1080-wide view gives
        // 0.5.
        val normalizedX = x / width.toFloat()
        val normalizedY = y / height.toFloat()
        val point = PointF(normalizedX, normalizedY)
        val meteringPoint = SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(point.x, point.y)
        // Metering mode flag: 1 when auto focus is on, else 2
        val action = if (codeConfig.autoFocus
        ) 1 else 2

        // Nothing is requested while there is no camera or control.
        camera?.cameraControl?.let { control ->
            val builder = FocusMeteringAction.Builder(meteringPoint, action)
            builder.setAutoCancelDuration(TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS)
            control.startFocusAndMetering(builder.build())
        }
    }

    /** Turns the torch on or off, as the torch button does. */
    fun flipTorch() {
        QRCodeReaderScreen.toggleFlash(context)
    }

}
