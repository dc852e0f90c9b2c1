package com.sap.cloud.mobile.fiori.compose.dialog

/**
 * The alert dialog samples' composable contents under the names the samples and previews read them by
 * (the slot contents lambda2/4/7 and the dialogs the previews show). AlertDialogComposables.java beside
 * it is the compiler-lowered holder of the same contents and stays out of the build.
 */
internal object AlertDialogComposables {
    val lambda2 get() = `FioriAlertDialogLambda$1`
    val lambda4 get() = `FioriAlertDialogLambda$3`
    val lambda7 get() = `FioriAlertDialogLambda$6`
    val composeTextPreviewContent get() = `FioriAlertDialogLambda$2`
    val iconPreviewContent get() = `FioriAlertDialogLambda$4`
    val customPreviewContent get() = `FioriAlertDialogLambda$5`
    val customComposeTextPreviewContent get() = `FioriAlertDialogLambda$7`
}
