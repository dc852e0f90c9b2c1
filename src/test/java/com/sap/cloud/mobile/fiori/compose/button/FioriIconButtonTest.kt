/*
 * Composes a FioriIconButton with and without a label, clicks every clickable merged node, and
 * checks which content description each node exposes. The click counter is shared by both tests;
 * JUnit creates a new test instance for each test, so every test starts it at 0.
 */
package com.sap.cloud.mobile.fiori.compose.button

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriIconButtonTest {
    private var clicks = 0

    /**
     * Clicks each clickable node once and returns the nodes' descriptions, with a missing
     * description as ""; one expected entry therefore also means exactly one clickable node.
     */
    private fun clickDescriptions(label: String?): List<String> {
        val nodes = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriIconButton(FioriIcon(resId = R.drawable.fd_cart, contentDescription = "Cart"), label = label, onClick = { clicks++ })
            }
        }.semanticsNodes(merged = true).filter { SemanticsActions.OnClick in it.config }
        nodes.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        return nodes.map { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString().orEmpty() }
    }

    @Test
    fun iconButtonIsReadByItsIconAndCallsOnClick() {
        // Without a label, the button is read by its icon's description, "Cart".
        assertEquals(listOf("Cart"), clickDescriptions(label = null))
        assertEquals(1, clicks)
    }

    @Test
    fun labelledIconButtonIsReadByItsLabel() {
        // A label takes the place of the icon's description, so "Cart" must not also be read.
        assertEquals(listOf("Add to cart"), clickDescriptions(label = "Add to cart"))
        assertEquals(1, clicks)
    }
}
