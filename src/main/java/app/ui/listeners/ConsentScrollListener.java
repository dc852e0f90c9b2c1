package app.ui.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings;

import java.util.Collections;


/**
 * For FORCE_READ_ALL settings, fades the next button in or out. For every screen type, it then sets
 * the toolbars and the footer label from how much of the title label is visible.
 */
public final class ConsentScrollListener implements View.OnScrollChangeListener {
    public final ConsentScreenSettings item;
    public final ConsentScreen screen;

    public ConsentScrollListener(ConsentScreen consentScreen, ConsentScreenSettings attachment) {
        this.screen = consentScreen;
        this.item = attachment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        ConsentScreenSettings attachment = this.item;
        boolean z = false;
        boolean z2 = true;
        ConsentScreenSettings.ScreenType consentScreenSettings$ScreenType = attachment.screenType;
        // A null screen type counts as REQUIRED.
        if (consentScreenSettings$ScreenType == null) {
            consentScreenSettings$ScreenType = ConsentScreenSettings.ScreenType.REQUIRED;
        }
        if (consentScreenSettings$ScreenType == ConsentScreenSettings.ScreenType.FORCE_READ_ALL) {
            ConsentScreen consentScreen = this.screen;
            int i5 = consentScreen.maxScrollY;
            View view2 = consentScreen.scrollView;
            // On the first scroll after a reset where the learn more label is visible, sets the threshold about 5% past
            // the current offset. The factor is the float 1.05 widened, slightly below 1.05, and
            // the cast truncates: scrollY 400 gives maxScrollY 419.
            if (i5 == Integer.MAX_VALUE && consentScreen.isLearnMoreVisible()) {
                consentScreen.maxScrollY = (int) (view2.getScrollY() * 1.0499999523162842d);
            }
            View view3 = consentScreen.nextButton;
            float alpha = view3.getAlpha();
            // The next button counts as shown only when it is VISIBLE and its alpha is not zero.
            boolean z3 = view3.getVisibility() == 0 && Float.compare(alpha, 0.0f) != 0;
            // updateNextVisible(consentScreen, false) is called right away, not when the fade ends.
            if (z3 && ConsentScreen.hasReachedEnd(consentScreen, attachment)) {
                ValueAnimator ofFloat = ObjectAnimator.ofFloat(view3, "alpha", new float[]{1.0f, 0.0f});
                ofFloat.setDuration(100);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ofFloat);
                animatorSet.start();
                ConsentScreen.updateNextVisible(consentScreen, false);
            } else {
                float alpha2 = view3.getAlpha();
                if (view3.getVisibility() != 0 || Float.compare(alpha2, 0.0f) == 0) {
                    z = true;
                }
                // Fades in only when the next button is hidden, scrollY has reached maxScrollY, and
                // currentPage is below pageItems.size() - 1.
                if (!z || consentScreen.maxScrollY > view2.getScrollY() || consentScreen.currentPage >= Collections.unmodifiableList(attachment.pageItems).size() - 1) {
                    z2 = false;
                }
                if (z2) {
                    ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(view3, "alpha", new float[]{0.0f, 1.0f});
                    ofFloat2.setDuration(100);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.play(ofFloat2);
                    animatorSet2.start();
                    ConsentScreen.updateNextVisible(consentScreen, true);
                }
            }
        }
        ConsentScreen consentScreen2 = this.screen;
        Rect rect = new Rect();
        boolean globalVisibleRect = consentScreen2.titleLabel.getGlobalVisibleRect(rect);
        AppCompatTextView appCompatTextView = consentScreen2.titleLabel;
        String obj = appCompatTextView.getText().toString();
        if (globalVisibleRect) {
            // Visible area of the title label over its full area. A 100×40 view with 100×10 showing gives 0.25.
            double width = (double) ((float) (((double) (rect.height() * rect.width())) / ((double) (appCompatTextView.getHeight() * appCompatTextView.getWidth()))));
            // Above 0.3 visible, the toolbars lose their elevation and the footer label is hidden and emptied.
            if (width > 0.30000001192092896d) {
                consentScreen2.topToolbar.setElevation(0.0f);
                consentScreen2.footerLabel.setAlpha(0.0f);
                consentScreen2.footerLabel.setText("");
                consentScreen2.bottomToolbar.setElevation(0.0f);
                return;
            }
            consentScreen2.topToolbar.setElevation(4.0f);
            // The footer label fades in linearly as the title scrolls away: fraction 0.15 gives alpha 0.5, and fraction 0
            // gives 1.
            consentScreen2.footerLabel.setAlpha((float) (1.0d - (width * 3.3333332008785725d)));
            consentScreen2.footerLabel.setText(obj);
            consentScreen2.bottomToolbar.setElevation(4.0f);
            return;
        }
        // When the title is entirely off screen, the footer label shows its text at full alpha.
        consentScreen2.topToolbar.setElevation(4.0f);
        consentScreen2.footerLabel.setAlpha(1.0f);
        consentScreen2.footerLabel.setText(obj);
        consentScreen2.bottomToolbar.setElevation(4.0f);
    }
}
