/*
 * Turns a click into a page change on one ConsentScreen for one settings object; the action fixed
 * at construction picks the direction. Each page call sits between a_2.k(view) and a_2.l(). The
 * second call runs whether the page call returns or throws, and any throwable is rethrown
 * unchanged.
 */
package app.ui.listeners;

import android.view.View;

import com.dynatrace.android.callback.a_2;
import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings;

/**
 * Click handler for a ConsentScreen. Action 0 shows the next page; any other value shows the
 * previous page.
 */
public final class ConsentActionListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; only 0 is tested, so every other value takes the default
     * branch.
     */
    public final int action;
    public final ConsentScreen screen;
    /**
     * Handed unchanged to showNextPage or showPreviousPage.
     */
    public final ConsentScreenSettings item;

    public ConsentActionListener(ConsentScreen consentScreen, ConsentScreenSettings attachment, int i) {
        this.action = i;
        this.screen = consentScreen;
        this.item = attachment;
    }

    @Override
    public final void onClick(View view) {
        ConsentScreenSettings attachment = this.item;
        ConsentScreen consentScreen = this.screen;
        switch (this.action) {
            case 0:
                a_2.k(view);
                int i = ConsentScreen.NO_FLAGS;
                try {
                    consentScreen.showNextPage(attachment);
                    a_2.l();
                    return;
                } catch (Throwable th) {
                    a_2.l();
                    throw th;
                }
            default:
                a_2.k(view);
                int i2 = ConsentScreen.NO_FLAGS;
                try {
                    consentScreen.showPreviousPage(attachment);
                    a_2.l();
                    return;
                } catch (Throwable th2) {
                    a_2.l();
                    throw th2;
                }
        }
    }
}
