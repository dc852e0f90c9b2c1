/*
 * Renders the same icon-and-label FioriTextButton as FioriTextButtonLambda8 with an empty onClick,
 * but passes FioriButtonSemanticType.Neutral as its semanticType, so the two differ only in that
 * argument.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import button.ButtonConfig

@OptIn(ExperimentalFioriApi::class)

@Composable
internal fun FioriTextButtonLambda9() {
    FioriTextButton(
        config = ButtonConfig(
            icon = FioriIcon(R.drawable.fiori_accept),
            label = "button"
        ),
        onClick = {},
        semanticType = FioriButtonSemanticType.Neutral
    )
}
