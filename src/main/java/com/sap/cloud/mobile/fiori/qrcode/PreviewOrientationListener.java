/*
 * Turns device orientation in degrees into a display rotation and applies it to the preview's
 * camera use cases and its center barcode frame. Each reading other than unknown falls into one of
 * four 90-degree sectors centred on 0, 90, 180 and 270. A frame, if present, takes the preview's
 * current size, recomputes its rect and redraws.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

public final class PreviewOrientationListener extends OrientationEventListener {
    public final QRCodePreview preview;

    public PreviewOrientationListener(Context context, QRCodePreview previewIn) {
        super(context);
        this.preview = previewIn;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            int targetRotation = 0;
            // Sectors are half-open and orientation and rotation run in opposite directions: 44
            // gives ROTATION_0, 45 gives ROTATION_270, 180 gives ROTATION_180, and 315 or 359 fall
            // to the else branch as ROTATION_0.
            if ((45 <= orientation && orientation < 135)) {
                targetRotation = Surface.ROTATION_270;
            } else if ((135 <= orientation && orientation < 225)) {
                targetRotation = Surface.ROTATION_180;
            } else if ((225 <= orientation && orientation < 315)) {
                targetRotation = Surface.ROTATION_90;
            } else {
                targetRotation = Surface.ROTATION_0;
            }
            QRCodePreview preview = this.preview;
            Preview previewUseCase = preview.getPreviewUseCase();
            // Each use case takes the new rotation; CameraX reconfigures it when it changes.
            if (previewUseCase != null) {
                previewUseCase.setTargetRotation(targetRotation);
            }
            ImageCapture imageCapture = preview.getImageCapture();
            if (imageCapture != null) {
                imageCapture.setTargetRotation(targetRotation);
            }

            CenterBarcodeFrame frame = preview.getCenterBarcodeFrame();
            if (frame != null) {
                int width = preview.getWidth();
                int height = preview.getHeight();
                // The container size is written before calculateFrameRect is called, and
                // invalidate then schedules a redraw with the new rect.
                frame.containerWidth = width;
                frame.containerHeight = height;
                frame.frameRect = frame.calculateFrameRect();
                frame.invalidate();
            }
        }
    }
}
