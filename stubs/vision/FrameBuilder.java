// Stand-in for the Mobile Vision frame builder (com.google.android.gms.vision.Frame.Builder), whose frame the
// onboarding QR reader fills in directly.
package vision;

public class FrameBuilder {
    public final FrameHolder frame = new FrameHolder();
}
