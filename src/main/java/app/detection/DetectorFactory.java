/*
 * Builds the detection client for a DetectionRequest. It picks one of two Detector implementations
 * from the version code that CardStyles reports for the SDK's Context and from whether the request
 * requires the new detector. The chosen detector, the request and a logging context derived from
 * the request's identifier are wrapped in an ActionButton.
 */
package app.detection;

import app.player.base.BasePlayer;

import app.broadcast.LegacyDetector;

import app.recognition.DetectionRequest;

import app.support.CardStyles;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_text_common.F7_2;
import com.google.android.gms.internal.mlkit_vision_text_common.H7_2;
import com.google.mlkit.common.sdkinternal.g_2;

public final class DetectorFactory extends BasePlayer {
    /**
     * Supplies the Android Context on every create call, so each call reads the version code
     * afresh.
     */
    public final g_2 sdkContext;

    public DetectorFactory(g_2 sdkContext) {
        super(11);
        this.sdkContext = sdkContext;
    }

    @Override
    public final Object create(Object input) {
        // The input must be a DetectionRequest, or the cast throws ClassCastException.
        DetectionRequest request = (DetectionRequest) input;
        F7_2 loggingContext = H7_2.a(request.getIdentifier());
        boolean enabled = ActionButton.defaultEnabled;
        // The Context is fetched before the detector is chosen because both the version check and
        // both detector constructors need it.
        Context context = this.sdkContext.b();
        // Older Play services builds fall back to the legacy detector unless the request needs the new one.
        Detector detector = CardStyles.getVersionCode(context) < 204700000 && !request.requiresNewDetector()
                ? new LegacyDetector(context)
                : new Icon(context, request, loggingContext);
        // The same logging context built above goes to the Icon detector, when that one is chosen,
        // and to the ActionButton.
        return new ActionButton(loggingContext, detector, request);
    }
}
