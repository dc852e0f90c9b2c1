/*
 * Empty final class that declares no fields or methods.
 */
package com.sap.ariba.ibx.ui.search;

public final class SearchDefaults {
}
