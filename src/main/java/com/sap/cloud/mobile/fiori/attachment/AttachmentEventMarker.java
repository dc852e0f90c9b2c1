/*
 * Empty marker interface with no methods for implementers to supply.
 */
package com.sap.cloud.mobile.fiori.attachment;

public interface AttachmentEventMarker {
}
