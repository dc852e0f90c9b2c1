/*
 * Empty marker interface; Hilt_ErrorDetailsDialogFragment casts its component to it before reading
 * appSingletons.
 */
package com.sap.ariba.ibx.ui.error;

public interface ErrorDetailsComponent {
}
