package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuItemIconTest {
    @Test
    fun drawsAnIconThatPaintsItself() {
        val icon = FioriIcon(IconType.COMPOSE, painterBuilder = { ColorPainter(Color.Red) }, contentDescription = "Sort")
        val activity = composeInActivity { FioriHorizonTheme(darkTheme = false) { MenuItemIcon(icon) } }
        val descriptions = activity.semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(descriptions.toString(), "Sort" in descriptions)
    }

    // The menu's popup polls its window position on every frame, which a Robolectric idle never ends: the item is
    // composed on its own, as the menu lays it out.
    @Test
    fun aTappedItemShowsItsTextsRunsItsActionAndThenClosesTheMenu() {
        val events = mutableListOf<String>()
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriDropdownMenuItem(
                    FioriMenuItem("Share", trailingText = "Ctrl+S"), { events += "dismiss" }, { events += it.text },
                    false, dropdownMenuColors(), dropdownMenuTextStyles(), DropdownMenuItemContentPadding,
                )
            }
        }
        assertTrue(activity.texts().containsAll(listOf("Share", "Ctrl+S")))
        activity.semanticsNodes(merged = true).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("Share", "dismiss"), events)
    }
}
