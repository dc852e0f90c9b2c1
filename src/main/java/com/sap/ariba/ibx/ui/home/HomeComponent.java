package com.sap.ariba.ibx.ui.home;

/**
 * Declares nothing. inject() casts it to FragmentComponent to reach providers.
 */
public interface HomeComponent {
}
