package app.ui.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings$ScreenType;

import java.util.Collections;

import app.parcel.Attachment;

/**
 * For FORCE_READ_ALL attachments, fades f in or out. For every screen type, it then sets l, m and
 * n from how much of i is visible.
 */
public final class ConsentScrollListener implements View.OnScrollChangeListener {
    public final Attachment item;
    public final ConsentScreen screen;

    public ConsentScrollListener(ConsentScreen consentScreen, Attachment attachment) {
        this.screen = consentScreen;
        this.item = attachment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        Attachment attachment = this.item;
        boolean z = false;
        boolean z2 = true;
        ConsentScreenSettings$ScreenType consentScreenSettings$ScreenType = attachment.screenType;
        // A null screen type counts as REQUIRED.
        if (consentScreenSettings$ScreenType == null) {
            consentScreenSettings$ScreenType = ConsentScreenSettings$ScreenType.REQUIRED;
        }
        if (consentScreenSettings$ScreenType == ConsentScreenSettings$ScreenType.FORCE_READ_ALL) {
            ConsentScreen consentScreen = this.screen;
            int i5 = consentScreen.p;
            View view2 = consentScreen.h;
            // On the first scroll after a reset where d() holds, sets the threshold about 5% past
            // the current offset. The factor is the float 1.05 widened, slightly below 1.05, and
            // the cast truncates: scrollY 400 gives p 419.
            if (i5 == Integer.MAX_VALUE && consentScreen.d()) {
                consentScreen.p = (int) (view2.getScrollY() * 1.0499999523162842d);
            }
            View view3 = consentScreen.f;
            float alpha = view3.getAlpha();
            // f counts as shown only when it is VISIBLE and its alpha is not zero.
            boolean z3 = view3.getVisibility() == 0 && Float.compare(alpha, 0.0f) != 0;
            // b(consentScreen, false) is called right away, not when the fade ends.
            if (z3 && ConsentScreen.a(consentScreen, attachment)) {
                ValueAnimator ofFloat = ObjectAnimator.ofFloat(view3, "alpha", new float[]{1.0f, 0.0f});
                ofFloat.setDuration(100);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ofFloat);
                animatorSet.start();
                ConsentScreen.b(consentScreen, false);
            } else {
                float alpha2 = view3.getAlpha();
                if (view3.getVisibility() != 0 || Float.compare(alpha2, 0.0f) == 0) {
                    z = true;
                }
                // Fades in only when f is hidden, scrollY has reached p, and o is below
                // attachment.pages.size() - 1.
                if (!z || consentScreen.p > view2.getScrollY() || consentScreen.o >= Collections.unmodifiableList(attachment.pages).size() - 1) {
                    z2 = false;
                }
                if (z2) {
                    ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(view3, "alpha", new float[]{0.0f, 1.0f});
                    ofFloat2.setDuration(100);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.play(ofFloat2);
                    animatorSet2.start();
                    ConsentScreen.b(consentScreen, true);
                }
            }
        }
        ConsentScreen consentScreen2 = this.screen;
        Rect rect = new Rect();
        boolean globalVisibleRect = consentScreen2.i.getGlobalVisibleRect(rect);
        AppCompatTextView appCompatTextView = consentScreen2.i;
        String obj = appCompatTextView.getText().toString();
        if (globalVisibleRect) {
            // Visible area of i over its full area. A 100×40 view with 100×10 showing gives 0.25.
            double width = (double) ((float) (((double) (rect.height() * rect.width())) / ((double) (appCompatTextView.getHeight() * appCompatTextView.getWidth()))));
            // Above 0.3 visible, l and m lose their elevation and n is hidden and emptied.
            if (width > 0.30000001192092896d) {
                consentScreen2.l.setElevation(0.0f);
                consentScreen2.n.setAlpha(0.0f);
                consentScreen2.n.setText("");
                consentScreen2.m.setElevation(0.0f);
                return;
            }
            consentScreen2.l.setElevation(4.0f);
            // n fades in linearly as i scrolls away: fraction 0.15 gives alpha 0.5, and fraction 0
            // gives 1.
            consentScreen2.n.setAlpha((float) (1.0d - (width * 3.3333332008785725d)));
            consentScreen2.n.setText(obj);
            consentScreen2.m.setElevation(4.0f);
            return;
        }
        // When i is entirely off screen, n shows its text at full alpha.
        consentScreen2.l.setElevation(4.0f);
        consentScreen2.n.setAlpha(1.0f);
        consentScreen2.n.setText(obj);
        consentScreen2.m.setElevation(4.0f);
    }
}
