/*
 * Composable lambda that lays out the sort-and-filter dialog body as a Column: a scaffold with a
 * top app bar sits above a persistent footer that holds a filled button. The scaffold state held
 * in selectionState is read for both the scaffold and its toolbar, so the two share one toolbar
 * state. Back, apply and footer clicks call onBack, onApply and onFooterClick. The caller's
 * content is drawn inside a Surface in the scaffold body.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.U
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffold
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarWithList
import com.sap.cloud.mobile.fiori.compose.button.ui.filledButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.footer.persistentFooter
import buttonmodel.ButtonConfig

internal class DialogContentLambda1(val selectionState: U<FioriScaffoldState>, val title: String, val onBack: () -> Unit, val subtitle: String?, val applyLabel: String, val onApply: () -> Unit, val content: @Composable () -> Unit, val footerLabel: String?, val onFooterClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            // weight(1.0f) gives the scaffold the height left over once the footer is measured,
            // which keeps the footer at the bottom of the Column. The top bar shows the literal
            // heading "Sort and Filter" with the subtitle, while title labels the leading back
            // action.
            FioriScaffold(modifier = Modifier.weight(1.0f), scaffoldState = selectionState.value, topBar = {
                FioriTopAppBarWithList(
                    toolbarState = selectionState.value.toolbarState,
                    leadingAction = LeadingAction(androidx.compose.runtime.saveable.i(FioriIcon(2131231487, 14, 0L, null, null)), title, onBack),
                    topAppBarModel = FioriTopAppBarModel("Sort and Filter", subtitle),
                    topAppBarActions = listOf(TopAppBarAction(applyLabel, onApply)),
                )
            }, scrollStrategy = FioriScrollStrategy.Fix, content = { Surface { content() } })
            // The footer button uses footerLabel as its text, which may be null, and calls
            // onFooterClick when pressed.
            persistentFooter(null, {
                filledButton(null, ButtonConfig(62, null, footerLabel, null, false), false, null, null, null, null, null, onFooterClick)
            }, null, null, null, null, 0.0f, null, null)
        }
    }
}
