package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_document_scanner.R6_2
import com.sap.cloud.mobile.fiori.compose.R

/**
 * Alert icon
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$3` by lazy {
    @Composable {
        // contentDescription is an empty string rather than null, so no spoken label is given.
        Icon(
            painter = R6_2.a(R.drawable.compose_dialog_alert_fiori),
            contentDescription = "",
        )
    }
}
