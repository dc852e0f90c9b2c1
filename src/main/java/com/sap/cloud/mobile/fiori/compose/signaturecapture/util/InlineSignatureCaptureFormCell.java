/*
 * Extends SignatureCaptureFormCell with an inline flag and rebuilds the signature pad's
 * ConstraintSet when cancel button, key or footer visibility is set. Each of those setters applies
 * VISIBLE (0) or GONE (8), then calls updateLayoutConstraints, which reads the current
 * visibilities and isInline. setIsInline only stores the flag, so it takes effect at the next
 * rebuild and should be called before a visibility setter.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import app.ui.listeners.OneShotLayoutListener;
import com.sap.cloud.mobile.fiori.compose.R;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;

public final class InlineSignatureCaptureFormCell extends SignatureCaptureFormCell {
    public boolean isInline;

    public InlineSignatureCaptureFormCell(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public final void setIsInline(boolean isInline) {
        this.isInline = isInline;
    }

    public final void setSignatureBitmap2(Bitmap bitmap) {
        // The listener is added to dateView's tree observer, so it runs on a later global layout
        // pass rather than during this call.
        this.dateView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this, bitmap));
    }

    /** Wipes the strokes drawn on the pad. */
    public final void clear() {
        this.signaturePad.clear();
    }

    public final void setXmarkColor_8_81llA(long color) {
        // Converts the packed long color to an ARGB int with android.graphics.Color.toArgb before
        // handing it to the text view.
        this.xmarkView.setTextColor(android.graphics.Color.toArgb(color));
    }

    @Override // com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
    public void setCancelButtonEnabled(boolean enabled) {
        this.cancelButton.setVisibility(enabled ? 0 : 8);
        updateLayoutConstraints();
    }

    @Override // com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
    public void setKeyEnabled(boolean enabled) {
        this.keyView.setVisibility(enabled ? 0 : 8);
        updateLayoutConstraints();
    }

    @Override // com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
    public void setFooterEnabled(boolean enabled) {
        if (enabled) {
            this.footer.setVisibility(0);
        } else {
            this.footer.setVisibility(8);
        }
        updateLayoutConstraints();
    }

    @Override // com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
    public final void updateLayoutConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        boolean inline = true;
        boolean keyVisible = this.keyView.getVisibility() == 0;
        View view = this.signaturePad;
        // The pad's top goes under keyView's bottom with the margin dimen whenever the key or the
        // cancel button is visible, even when only the cancel button is. Otherwise it goes to the
        // parent top with the padding dimen.
        if (keyVisible || this.cancelButton.getVisibility() == 0) {
            constraintSet.connect(view.getId(), 3, this.keyView.getId(), 4, (int) getResources().getDimension(R.dimen.sap_fiori_signature_margin));
        } else {
            constraintSet.connect(view.getId(), 3, 0, 3, (int) getResources().getDimension(R.dimen.sap_fiori_signature_padding));
        }
        if (!this.isInline) {
            inline = false;
        }
        // When inline, the underline's bottom is pinned to the parent bottom with padding, and the
        // pad's bottom keeps its cloned constraint. When not inline, the pad's bottom is pinned to
        // the parent bottom with no margin.
        if (inline) {
            constraintSet.connect(this.underlineView.getId(), 4, 0, 4, (int) getResources().getDimension(R.dimen.sap_fiori_signature_padding));
        } else {
            constraintSet.connect(view.getId(), 4, 0, 4);
        }
        // Sides 7 and 6 are END and START, and both are pinned to the parent (id 0) with the
        // padding dimen.
        constraintSet.connect(view.getId(), 7, 0, 7, (int) getResources().getDimension(R.dimen.sap_fiori_signature_padding));
        constraintSet.connect(view.getId(), 6, 0, 6, (int) getResources().getDimension(R.dimen.sap_fiori_signature_padding));
        constraintSet.getConstraint(view.getId()).layout.topMargin = 0;
        constraintSet.getConstraint(view.getId()).layout.leftMargin = 0;
        // Nothing on screen changes until applyTo writes the set back onto this layout.
        constraintSet.applyTo(this);
    }
}
