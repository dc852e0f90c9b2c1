package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/** The Fiori circular progress indicator driven by [progressIndicatorState]. */
@Composable
fun CircularLoadingIndicator(progressIndicatorState: FioriProgressIndicatorState, modifier: Modifier = Modifier) =
    FioriCircularProgressIndicator(progressIndicatorState = progressIndicatorState, modifier = modifier)

/** The same, with the ring's [strokeWidth] in dp (the lowered loading content's form). */
@Composable
fun CircularLoadingIndicator(style: FioriProgressIndicatorState, modifier: Modifier, strokeWidth: Float) =
    FioriCircularProgressIndicator(progressIndicatorState = style, modifier = modifier, strokeWidth = strokeWidth.dp)

/** A footer with one filled button labelled [buttonLabel] that runs [onClick]; nothing while not [isVisible]. */
@Composable
fun SingleActionFooter(buttonLabel: String, modifier: Modifier = Modifier, onClick: () -> Unit, isVisible: Boolean = true) {
    if (isVisible) {
        androidx.compose.foundation.layout.Box(modifier) {
            PersistentFooter(actionMode = ActionMode.SingleAction, startAction = { FioriFilledButton(config = button.ButtonConfig(buttonLabel), onClick = onClick) })
        }
    }
}
