/*
 * Renders one FioriTextButton with the fiori_accept icon, a "button" label and an empty onClick,
 * passing semanticType = FioriButtonSemanticType.Negative instead of any explicit colors, paddings
 * or text styles.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import button.ButtonConfig

@OptIn(ExperimentalFioriApi::class)

@Composable
internal fun FioriTextButtonLambda8() {
    FioriTextButton(
        config = ButtonConfig(
            icon = FioriIcon(R.drawable.fiori_accept),
            label = "button"
        ),
        onClick = {},
        semanticType = FioriButtonSemanticType.Negative
    )
}
