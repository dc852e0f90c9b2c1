/*
 * Draws an icon whose image comes from y5_2.a() and whose content description is the sap_clear
 * string resource.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.android.gms.internal.mlkit_vision_barcode.y5_2
import com.sap.cloud.mobile.fiori.compose.R

@Composable
internal fun SignatureCaptureIcon() {
    Icon(
        y5_2.a(),
        stringResource(R.string.sap_clear)
    )
}
