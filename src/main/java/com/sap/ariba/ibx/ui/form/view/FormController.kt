package com.sap.ariba.ibx.ui.form.view

/**
 * FormBaseViewModel's name for the form contract the input factories work on.
 */
typealias FormController = FormViewModel
