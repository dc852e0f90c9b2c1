package com.sap.cloud.mobile.fiori.attachment;

/**
 * Holds the layout types of the attachment list (AttachmentFormCell, AttachmentListAdapter).
 */
public final class AttachmentAdapter {

    private AttachmentAdapter() {
    }

    /**
     *  Layout type of attachment view.
     */
    public enum LayoutType {
        /** Items are shown as a list. */
        List,
        /** Items are shown as a grid. */
        Grid
    }
}
