package com.sap.cloud.mobile.fiori.attachment;

/**
 * Told when the display limit of an {@link AttachmentFormCell} is switched by its limit button.
 */
public interface AttachmentDisplayLimitListener {
    void g();
}
