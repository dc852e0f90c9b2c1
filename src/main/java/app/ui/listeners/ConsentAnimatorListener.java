package app.ui.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings;

/**
 * Kinds 0 and 1 drive a ConsentScreen with its settings (the next and the previous page). The
 * progress spinner's kind was the progress drawable library's own listener, which the library brings
 * itself; nothing here creates it.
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
                ConsentScreenSettings attachment = (ConsentScreenSettings) obj;
                // Setting maxScrollY back to Integer.MAX_VALUE lets the scroll listener record a fresh
                // threshold on the next scroll.
                consentScreen.maxScrollY = Integer.MAX_VALUE;
                // 33 is View.FOCUS_UP, so this scrolls to the top.
                consentScreen.scrollView.fullScroll(33);
                if (ConsentScreen.hasReachedEnd(consentScreen, attachment)) {
                    // Fades the next button out over 100 ms, only when hasReachedEnd returns true for this
                    // attachment.
                    ValueAnimator ofFloat = ObjectAnimator.ofFloat(consentScreen.nextButton, "alpha", new float[]{1.0f, 0.0f});
                    ofFloat.setDuration(100);
                    ofFloat.start();
                    return;
                }
                return;
            // Same steps as kind 0.
            case 1:
                ConsentScreen consentScreen2 = (ConsentScreen) obj2;
                ConsentScreenSettings attachment2 = (ConsentScreenSettings) obj;
                consentScreen2.maxScrollY = Integer.MAX_VALUE;
                consentScreen2.scrollView.fullScroll(33);
                if (ConsentScreen.hasReachedEnd(consentScreen2, attachment2)) {
                    ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(consentScreen2.nextButton, "alpha", new float[]{1.0f, 0.0f});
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
                ConsentScreenSettings attachment = (ConsentScreenSettings) obj;
                int i = ConsentScreen.NO_FLAGS;
                // Kinds 0 and 1 both bind the new page as the animation starts.
                consentScreen.bindPage(attachment);
                return;
            case 1:
                ConsentScreen consentScreen2 = (ConsentScreen) obj2;
                ConsentScreenSettings attachment2 = (ConsentScreenSettings) obj;
                int i2 = ConsentScreen.NO_FLAGS;
                consentScreen2.bindPage(attachment2);
                return;
            default:
                return;
        }
    }
}
