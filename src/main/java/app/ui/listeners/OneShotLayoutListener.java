/*
 * Runs a one-time task after the next global layout pass. Kind 0 hides a ConsentScreen's next
 * button when the page has reached its end. Kind 1 puts a bitmap on a signature pad. Any other
 * kind puts a bitmap on a signature form cell. Each branch first unregisters this listener from
 * the observer named in its code. The listener must therefore have been added to that same
 * observer, or it keeps firing.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings;
import signaturepad.SignaturePadBase;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Used for kinds 0 and 1, where target is the view and payload is the settings or bitmap as a
     * Parcelable.
     */
    public OneShotLayoutListener(View view, Parcelable parcelable, int i) {
        this.kind = i;
        this.target = view;
        this.payload = parcelable;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                ConsentScreen consentScreen = (ConsentScreen) this.target;
                // Removal uses the scroll view's observer, so the listener has to be registered
                // there.
                consentScreen.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (ConsentScreen.hasReachedEnd(consentScreen, (ConsentScreenSettings) this.payload)) {
                    // Sets the button to INVISIBLE, keeping its space in the layout.
                    consentScreen.nextButton.setVisibility(4);
                    return;
                }
                return;
            case 1:
                SignaturePadBase signaturePadBase = (SignaturePadBase) this.target;
                signaturePadBase.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                signaturePadBase.setSignatureBitmap((Bitmap) this.payload);
                return;
            // Every kind other than 0 and 1 lands here and casts payload to the form cell, so only
            // the two-argument constructor sets these fields up correctly.
            default:
                SignatureCaptureFormCell signatureCaptureFormCell = (SignatureCaptureFormCell) this.payload;
                signatureCaptureFormCell.dateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap bitmap = (Bitmap) this.target;
                // A null bitmap only removes the listener and leaves the cell unchanged.
                if (bitmap != null) {
                    signatureCaptureFormCell.setSignatureBitmap(bitmap);
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind 2 and swaps the roles: the cell goes in payload and the bitmap in target.
     */
    public OneShotLayoutListener(SignatureCaptureFormCell signatureCell, Bitmap bitmap) {
        this.kind = 2;
        this.payload = signatureCell;
        this.target = bitmap;
    }
}
