package com.sap.ariba.ibx.ui.flow.list;

/**
 * Declares nothing. inject() casts it to FragmentComponent to reach providers.
 */
public interface ProductsFragmentComponent {
}
