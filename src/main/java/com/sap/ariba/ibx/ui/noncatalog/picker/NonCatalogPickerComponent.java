/*
 * Member-less interface that Hilt_NonCatalogPickerFragment casts its generatedComponent() result
 * to.
 */
package com.sap.ariba.ibx.ui.noncatalog.picker;

public interface NonCatalogPickerComponent {
}
