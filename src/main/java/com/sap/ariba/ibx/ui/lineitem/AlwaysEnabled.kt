/*
 * Supplies a default editability check that reports every line item as editable.
 */
package com.sap.ariba.ibx.ui.lineitem

internal val AlwaysEnabled: () -> Boolean = { true }
