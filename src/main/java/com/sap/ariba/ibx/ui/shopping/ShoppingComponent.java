/*
 * Empty interface that the shopping fragment's component object is cast to before injection.
 */
package com.sap.ariba.ibx.ui.shopping;

public interface ShoppingComponent {}
