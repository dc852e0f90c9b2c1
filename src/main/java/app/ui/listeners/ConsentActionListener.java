package app.ui.listeners;

import android.view.View;

import com.dynatrace.android.callback.a_2;
import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

import app.parcel.Attachment;

/**
 * Click handler for a ConsentScreen. Action 0 calls e(attachment); any other value calls
 * f(attachment).
 */
public final class ConsentActionListener implements View.OnClickListener {
    public final int action;
    public final ConsentScreen screen;
    public final Attachment item;

    public ConsentActionListener(ConsentScreen consentScreen, Attachment attachment, int i) {
        this.action = i;
        this.screen = consentScreen;
        this.item = attachment;
    }

    @Override
    public final void onClick(View view) {
        Attachment attachment = this.item;
        ConsentScreen consentScreen = this.screen;
        switch (this.action) {
            case 0:
                // a_2.k and a_2.l bracket the call. l runs on both return and throw, so every k is
                // matched by an l.
                a_2.k(view);
                int i = ConsentScreen.r;
                try {
                    consentScreen.e(attachment);
                    a_2.l();
                    return;
                } catch (Throwable th) {
                    a_2.l();
                    throw th;
                }
            default:
                a_2.k(view);
                int i2 = ConsentScreen.r;
                try {
                    consentScreen.f(attachment);
                    a_2.l();
                    return;
                } catch (Throwable th2) {
                    a_2.l();
                    throw th2;
                }
        }
    }
}
