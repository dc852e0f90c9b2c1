package com.sap.ariba.ibx.ui.base.dialog

import android.content.Context

/** [showSignOutDialog] under the name the profile screen calls it by. */
fun showSignOutConfirmDialog(canEdit: Boolean, context: Context, onPositiveCallback: () -> Unit) =
    showSignOutDialog(canEdit, context, onPositiveCallback)
