/*
 * Member-less interface that Hilt_PredefinedPackageFragment casts its generatedComponent() result
 * to.
 */
package com.sap.ariba.ibx.ui.packages;

public interface PredefinedPackageComponent {
}
