/*
 * Empty interface that the subcategory fragment's component object is cast to before injection.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory;

public interface SubCategoryComponent {}
