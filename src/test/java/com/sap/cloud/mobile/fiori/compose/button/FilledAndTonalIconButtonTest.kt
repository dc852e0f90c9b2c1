/*
 * Composes a filled and a tonal icon button side by side, both enabled by one shared state. The
 * test checks their descriptions, clicks each one, then disables both through the state and checks
 * their semantics again after recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.button

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalIconButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilledAndTonalIconButtonTest {
    @Test
    fun filledAndTonalIconButtonsClickWhileEnabledAndShowWhenDisabled() {
        val clicks = mutableListOf<String>()
        // Both buttons read this state, so changing it recomposes both.
        val enabled = mutableStateOf(true)
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    FioriFilledIconButton(FioriIcon(R.drawable.fd_cart), "Add to cart", { clicks += "filled" }, enabled = enabled.value)
                    FioriTonalIconButton(
                        FioriIcon(R.drawable.fd_cart), "Remove", { clicks += "tonal" }, enabled = enabled.value,
                        semanticType = FioriButtonSemanticType.Negative,
                    )
                }
            }
        }
        // This is re-queried on each call because the tree is rebuilt after recomposition; it
        // keeps only merged nodes with a click action.
        fun buttons() = activity.semanticsNodes(merged = true).filter { SemanticsActions.OnClick in it.config }
        // The descriptions come from the icons' content descriptions and follow the Column order:
        // filled, then tonal.
        assertEquals(
            listOf("Add to cart", "Remove"),
            buttons().map { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() },
        )
        // Invoking both in tree order must record the filled button before the tonal one.
        buttons().forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf("filled", "tonal"), clicks)

        enabled.value = false
        idle()
        // When disabled, both buttons keep their click action, so both are still found, and each
        // must carry the Disabled property.
        assertEquals(2, buttons().size)
        assertTrue(buttons().all { SemanticsProperties.Disabled in it.config })
    }
}
