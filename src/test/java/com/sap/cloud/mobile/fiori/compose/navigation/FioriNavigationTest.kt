/*
 * Renders FioriNavigationBar and FioriNavigationRail with two items, Shopping selected, and drives
 * them through the semantics tree. Each item's click lambda appends its label to a shared list, so
 * a tap is proved by what that list holds once idle has let Compose run the callback. Items are
 * found as merged nodes that carry a click action, keyed by their content description. A third
 * case compares the vertical positions of the unmerged icon nodes when only the selected item
 * shows its label.
 */
package com.sap.cloud.mobile.fiori.compose.navigation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.ComponentActivity
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationBar
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationRail
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriNavigationTest {
    /**
     * Labels of tapped items in tap order; JUnit makes a new instance per test, so each test
     * starts with it empty.
     */
    private val clicks = mutableListOf<String>()

    /**
     * Both items use the same drawable for both icons, so only the label tells them apart; only
     * index 0, Shopping, is selected.
     */
    private fun items() = listOf("Shopping", "Requisitions").mapIndexed { index, label ->
        FioriNavigationItemData(FioriIcon(R.drawable.ic_profile_header_default), FioriIcon(R.drawable.ic_profile_header_default), label, { clicks += label }, selected = index == 0)
    }

    /** The items as accessibility sees them: each one merged node, read out by its icon's label. */
    private fun ComponentActivity.itemNodes(): Map<String, SemanticsNode> = semanticsNodes(merged = true)
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .associateBy { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString() }

    @Test
    fun barSelectsTheCurrentItemAndReportsATap() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriNavigationBar(FioriNavigationBarData(items(), LabelVisibility.LABELED))
            }
        }
        // If two items shared a description, associateBy would keep only the later one and the key
        // set check would fail.
        val nodes = activity.itemNodes()
        assertEquals(setOf("Shopping", "Requisitions"), nodes.keys)
        assertEquals(true, nodes.getValue("Shopping").config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, nodes.getValue("Requisitions").config.getOrNull(SemanticsProperties.Selected))
        nodes.getValue("Requisitions").config[SemanticsActions.OnClick].action!!.invoke()
        // Lets Compose process the click before the list is read.
        idle()
        assertEquals(listOf("Requisitions"), clicks)
    }

    @Test
    fun railShowsTheItemsAndReportsATap() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // Even unlabelled, each rail item is still reachable under its label as content
                // description.
                FioriNavigationRail(FioriNavigationRailData(items(), null, LabelVisibility.UNLABELED))
            }
        }
        val nodes = activity.itemNodes()
        assertEquals(setOf("Shopping", "Requisitions"), nodes.keys)
        nodes.getValue("Shopping").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf("Shopping"), clicks)
    }

    @Test
    fun selectedItemMakesRoomForItsLabelWhenOnlyTheSelectedOneIsLabelled() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriNavigationBar(FioriNavigationBarData(items(), LabelVisibility.SELECTED))
            }
        }
        // The icons (unmerged, without the item's click): the selected one moves up above its label, the other stays centred.
        val iconTops = activity.semanticsNodes()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) == null }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { it.joinToString() to node.boundsInRoot.top } }
            .toMap()
        // A smaller top means higher on screen; the map is printed if the check fails.
        assertTrue(iconTops.toString(), iconTops.getValue("Shopping") < iconTops.getValue("Requisitions"))
    }
}
