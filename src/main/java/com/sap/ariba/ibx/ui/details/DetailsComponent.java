/*
 * Empty marker interface; Hilt_DetailsFragment casts its component to it first.
 */
package com.sap.ariba.ibx.ui.details;

public interface DetailsComponent {
}
