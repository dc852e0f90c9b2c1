package com.sap.cloud.mobile.fiori.attachment;

/**
 *  Layout type of attachment view.
 */
enum AttachmentAdapter$LayoutType {
    /** Items are shown as a list. */
    List,
    /** Items are shown as a grid. */
    Grid
}
