package com.sap.ariba.ibx.ui.form.view

/**
 * The value the form holds under [id], typed as the caller reads it (a text, a picked value...);
 * null when no input has that id.
 */
@Suppress("UNCHECKED_CAST")
fun <T> FormViewModel.getInputValue(id: String): T = getFormInputValue(id) as T
