package com.sap.cloud.mobile.fiori.formcell;

import drawing.DrawingListener;

/**
 * Listener for transitions into and out of drawing mode (after press and lift), updating signature info.
 */
public class SignatureSaveListener implements DrawingListener {

    public final SignatureCaptureFormCell formCell;
    public boolean saving;

    /**
     * Initialize the signature save listener.
     * @param formCell The form cell being observed.
     */
    public SignatureSaveListener(final SignatureCaptureFormCell formCell) {
        this.formCell = formCell;
        this.saving = false;
    }

    @Override
    public void onDrawingStarted() {
    }

    @Override
    public void onDrawingFinished() {
        // The flag is cleared before the info is rebuilt, so it is false once a stroke ends.
        saving = false;
        PickerItem info = this.formCell.signatureInfo;
        String infoTitle = info.title;
        String infoSubtitle = info.subtitle;
        String infoSVG = formCell.getSignatureAsSvg();
        // A new PickerItem replaces the old one. The name and location carry over, and the SVG is
        // regenerated from the current drawing.
        this.formCell.setSignatureInfo(new PickerItem(infoTitle, infoSubtitle, null, infoSVG, false));
    }
}
