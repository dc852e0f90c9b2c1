package com.sap.cloud.mobile.fiori.formcell;

/**
 * Transparency behavior specific to when the drawing interface is used for re-entrance.
 */
public final class FadingSignatureListener extends SignatureSaveListener {

    public final SignatureCaptureReenterCell dialog;

    /**
     * Initialize signature listener for reentrance.
     *
     * @param dialog The dialog to observe.
     */
    public FadingSignatureListener(final SignatureCaptureReenterCell dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    /**
     * Set the footer to full opacity when drawing starts.
     */
    @Override
    public final void onDrawingStarted() {
        // Drawing start brings a visible footer back to full opacity, undoing any fade from an
        // earlier stroke.
        SignatureCaptureFormCell dialog = this.dialog;
        if (dialog.isFooterVisible()) {
            dialog.footer.setAlpha(1.0f);
        }
    }

    /**
     * Save the signature, then change the footer's transparency.
     */
    @Override
    public final void onDrawingFinished() {
        // The parent runs first, so the signature info is saved before the footer changes.
        super.onDrawingFinished();
        SignatureCaptureReenterCell dialog = this.dialog;
        // After a stroke the footer stays opaque when no cancel button is used and fades to 0.2
        // alpha when one is. A hidden footer is left alone.
        if (dialog.isFooterVisible() && !dialog.useCancelButton) {
            dialog.footer.setAlpha(1.0f);
        } else if (dialog.isFooterVisible()) {
            dialog.footer.setAlpha(0.2f);
        }
    }

}
