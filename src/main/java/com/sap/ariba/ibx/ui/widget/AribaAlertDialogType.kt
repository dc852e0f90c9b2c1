package com.sap.ariba.ibx.ui.widget

/** The kinds of dialog an [AlertDialogHost] shows and dismisses. */
enum class AribaAlertDialogType {
    DEFAULT,
    FORCE_UPGRADE_DIALOG,
    FEEDBACK_DIALOG,
    FEEDBACK_ERROR,
    UNABLE_TO_INIT_CART_DIALOG,
    REQUISITION_ERROR,
    DEMO_MODE_FILTER_LIMITATIONS
}
