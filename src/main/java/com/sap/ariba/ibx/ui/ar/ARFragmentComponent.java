/*
 * Empty interface with no members; Hilt_ARFragment casts its component to it.
 */
package com.sap.ariba.ibx.ui.ar;

public interface ARFragmentComponent {
}
