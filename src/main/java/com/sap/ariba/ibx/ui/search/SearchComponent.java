/*
 * Empty interface; SearchFragment's inject() casts its generated component to this type.
 */
package com.sap.ariba.ibx.ui.search;

public interface SearchComponent {

}
