package A;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.sap.cloud.mobile.fiori.qrcode.CameraBindTask;
import com.sap.cloud.mobile.fiori.qrcode.QRCodePreview;
import com.sap.cloud.mobile.fiori.qrcode.ResultCallback;

/**
 * A runnable whose work is chosen by kind. Kind 11 (posted by the QR code reader screen): hands
 * the host fragment and the result callback to the preview and binds the camera once the camera
 * provider is ready.
 */
public final class PreviewStartTask implements Runnable {
    private final Object target;
    private final Object first;
    private final Object second;
    private final int kind;

    public PreviewStartTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                QRCodePreview preview = (QRCodePreview) target;
                preview.setFragment((Fragment) first);
                preview.setResultHolder((ResultCallback) second);
                ListenableFuture<ProcessCameraProvider> future =
                        ProcessCameraProvider.getInstance(preview.getContext());
                future.addListener(new CameraBindTask(preview, future, 0),
                        ContextCompat.getMainExecutor(preview.getContext()));
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
