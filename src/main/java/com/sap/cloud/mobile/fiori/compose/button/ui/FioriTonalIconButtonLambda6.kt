/*
 * Stacks nine sample tonal icon buttons top to bottom, centred horizontally, with a 4 dp spacer
 * between each pair. The first four go through tonalIconButtonWithIcon with a FioriIcon built from
 * the favorite drawable, and they vary the label and an explicit disabled flag. The last five go
 * through tonalIconButton with icon slots taken from TonalIconButtonLambdas, and they vary the
 * label, isFullRound and the semantic type.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Column of sample tonal icon buttons.
 */
internal object FioriTonalIconButtonLambda6 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Baseline row that passes only an icon and a content description, so every other
            // parameter keeps its default.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            // Differs from the row above only by passing disabled = false explicitly.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                disabled = false,
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            // Adds a text label to the baseline row.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                label = "Label",
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                label = "Label",
                disabled = false,
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            // From here on, the icon is a composable slot object instead of a FioriIcon value.
            tonalIconButton(
                icon = TonalIconButtonLambdas.lambda1
            )
            Spacer(Modifier.height(4.dp))
            // isFullRound = false is the only change from the row above.
            tonalIconButton(
                isFullRound = false,
                icon = TonalIconButtonLambdas.lambda2
            )
            Spacer(Modifier.height(4.dp))
            tonalIconButton(
                label = "Label",
                icon = TonalIconButtonLambdas.lambda3
            )
            Spacer(Modifier.height(4.dp))
            // Combines the label with isFullRound = false.
            tonalIconButton(
                label = "Label",
                isFullRound = false,
                icon = TonalIconButtonLambdas.lambda4
            )
            Spacer(Modifier.height(4.dp))
            // Only row with a non-default semantic type; apart from FioriButtonSemanticType.Tint,
            // it matches the row above.
            tonalIconButton(
                semanticType = FioriButtonSemanticType.Tint,
                label = "Label",
                isFullRound = false,
                icon = TonalIconButtonLambdas.lambda5
            )
        }
    }
}
