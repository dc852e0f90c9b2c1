package com.sap.ariba.ibx.ui.widget

/** A snackbar's message: a string resource without format arguments. */
typealias SnackbarMessage = EmptyStringArrayConfig
