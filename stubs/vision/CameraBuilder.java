// Stand-in for the Mobile Vision camera source's builder (com.google.android.gms.vision.CameraSource.Builder), whose
// camera source and detector the onboarding QR reader reads directly: the source is set up before it is used.
package vision;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class CameraBuilder {
    public final CameraSource cameraSource = new CameraSource();
    public final FrameDetector detector;

    public CameraBuilder(Context context, Detector<?> detector) {
        this.detector = new FrameDetector(detector);
    }
}
