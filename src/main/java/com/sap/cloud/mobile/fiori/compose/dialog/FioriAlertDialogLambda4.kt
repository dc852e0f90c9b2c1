/*
 * Icon composable, built lazily once, that draws the compose_dialog_alert_fiori drawable for use
 * in a dialog icon slot.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

/**
 * Alert icon
 */
@Suppress("ktlint")
val `FioriAlertDialogLambda$3` by lazy {
    @Composable {
        // painterResource loads the drawable during composition, so Android resources must be
        // reachable there.
        Icon(
            painter = painterResource(R.drawable.compose_dialog_alert_fiori),
            contentDescription = "",
        )
    }
}
