package com.sap.ariba.ibx.ui.flow.list;

/**
 * Declares nothing. inject() casts it to FragmentComponentImpl to reach providers.
 */
public interface ProductsFragmentComponent {
}
