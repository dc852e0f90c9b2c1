package app.ui.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

import app.parcel.Attachment;
import app.progress.ProgressSpinner;
import app.progress.SpinnerRing;

/**
 * One listener class with three uses. Kinds 0 and 1 drive a ConsentScreen with an Attachment; any
 * other kind drives a ProgressSpinner with a SpinnerRing.
 */
public final class ConsentAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ConsentAnimatorListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                ConsentScreen consentScreen = (ConsentScreen) obj2;
                Attachment attachment = (Attachment) obj;
                // Setting p back to Integer.MAX_VALUE lets the scroll listener record a fresh
                // threshold on the next scroll.
                consentScreen.p = Integer.MAX_VALUE;
                // 33 is View.FOCUS_UP, so this scrolls to the top.
                consentScreen.h.fullScroll(33);
                if (ConsentScreen.a(consentScreen, attachment)) {
                    // Fades f out over 100 ms, only when ConsentScreen.a returns true for this
                    // attachment.
                    ValueAnimator ofFloat = ObjectAnimator.ofFloat(consentScreen.f, "alpha", new float[]{1.0f, 0.0f});
                    ofFloat.setDuration(100);
                    ofFloat.start();
                    return;
                }
                return;
            // Same steps as kind 0.
            case 1:
                ConsentScreen consentScreen2 = (ConsentScreen) obj2;
                Attachment attachment2 = (Attachment) obj;
                consentScreen2.p = Integer.MAX_VALUE;
                consentScreen2.h.fullScroll(33);
                if (ConsentScreen.a(consentScreen2, attachment2)) {
                    ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(consentScreen2.f, "alpha", new float[]{1.0f, 0.0f});
                    ofFloat2.setDuration(100);
                    ofFloat2.start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                ProgressSpinner progressSpinner = (ProgressSpinner) this.owner;
                SpinnerRing spinnerRing = (SpinnerRing) this.payload;
                // Completes the current cycle at full progress, then saves the trims and rotation
                // as the start values of the next cycle.
                progressSpinner.applyTransformation(1.0f, spinnerRing, true);
                spinnerRing.startingStartTrim = spinnerRing.startTrim;
                spinnerRing.startingEndTrim = spinnerRing.endTrim;
                spinnerRing.startingRotation = spinnerRing.rotation;
                // Advances the colour cyclically: with 3 colours, index 2 wraps to 0.
                spinnerRing.setColorIndex((spinnerRing.colorIndex + 1) % spinnerRing.colors.length);
                // A pending finish restarts the animator with a 1332 ms duration and hides the
                // arrow, and no rotation is counted.
                if (progressSpinner.finishing) {
                    progressSpinner.finishing = false;
                    animator.cancel();
                    animator.setDuration(1332);
                    animator.start();
                    spinnerRing.showArrow = false;
                    return;
                }
                // Otherwise one more rotation is counted. onAnimationStart resets the count to 0.
                progressSpinner.rotationCount += 1.0f;
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                ConsentScreen consentScreen = (ConsentScreen) obj2;
                Attachment attachment = (Attachment) obj;
                int i = ConsentScreen.r;
                // Kinds 0 and 1 both call g with the attachment as the animation starts.
                consentScreen.g(attachment);
                return;
            case 1:
                ConsentScreen consentScreen2 = (ConsentScreen) obj2;
                Attachment attachment2 = (Attachment) obj;
                int i2 = ConsentScreen.r;
                consentScreen2.g(attachment2);
                return;
            default:
                ((ProgressSpinner) obj2).rotationCount = 0.0f;
                return;
        }
    }
}
