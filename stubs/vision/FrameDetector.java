// Stand-in for the detector reference the Mobile Vision camera source's frame processor holds (private in the
// library): frames and the release go to the library's own detector.
package vision;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class FrameDetector {
    public final Detector<?> detector;

    public FrameDetector(Detector<?> detector) {
        this.detector = detector;
    }

    public void receiveFrame(Frame frame) {
        detector.receiveFrame(frame);
    }

    public void release() {
        detector.release();
    }
}
