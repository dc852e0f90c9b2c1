/*
 * Composes CartActionIcon inside an activity under the light Fiori theme, with its count read from
 * a mutable state so the test can change it after composition. Each change is followed by idle()
 * before the visible texts are read. The test then invokes the button's click action and counts
 * how many times the callback ran.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The toolbar's cart button: its badge follows the cart's count (none when empty, "99+" from 100) and a tap reaches the screen. */
@RunWith(RobolectricTestRunner::class)
class CartActionIconTest {
    @Test
    fun badgeFollowsTheCountAndTheButtonOpensTheCart() {
        // The state is read inside the composition lambda, so writing intValue later only triggers
        // a recomposition and keeps the same activity.
        val count = mutableIntStateOf(0)
        var opened = 0
        val activity = composeInActivity { FioriHorizonTheme(darkTheme = false) { CartActionIcon(count.intValue) { opened++ } } }
        // At count 0 there is no text node at all, so an empty list means no badge is drawn, not
        // even "0".
        assertTrue(activity.texts().isEmpty())
        count.intValue = 7
        // Without idling, the pending recomposition would not have run and texts() would still
        // show the previous frame.
        idle()
        assertEquals(listOf("7"), activity.texts())
        count.intValue = 150
        idle()
        assertEquals(listOf("99+"), activity.texts())
        // The merged tree is searched because the click action and the "Cart" description sit
        // together on the merged button node.
        activity.semanticsNodes(merged = true)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Cart") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, opened)
    }
}
