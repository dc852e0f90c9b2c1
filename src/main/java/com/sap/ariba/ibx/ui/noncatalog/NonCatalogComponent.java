/*
 * Member-less interface that Hilt_NonCatalogFragment casts its generatedComponent() result to.
 */
package com.sap.ariba.ibx.ui.noncatalog;

public interface NonCatalogComponent {
}
