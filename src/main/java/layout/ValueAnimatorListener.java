package layout;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.sap.cloud.mobile.fiori.banner.Banner;

/**
 * Moves a banner's bottom margin along with its slide animation, so the views below follow it:
 * kind 1 while it slides in, kind 2 while it slides out.
 */
public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Banner banner;
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final ValueAnimator animator;
    public final int kind;

    public ValueAnimatorListener(Banner banner, ViewGroup.MarginLayoutParams layoutParams, ValueAnimator animator, int kind) {
        this.banner = banner;
        this.layoutParams = layoutParams;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.bottomMargin = (Integer) animator.getAnimatedValue();
        banner.setLayoutParams(layoutParams);
    }
}
