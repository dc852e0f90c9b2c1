package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import dimension.MenuDimensions
import java.time.Duration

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

    // Frames wait for the clock: the popup polls its position on each one.
    @Test
    fun aRedrawnMenuKeepsTheCallersModifier() {
        ShadowChoreographer.setPaused(true)
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriDropdownMenuKtFioriDropdownMenu3(
                    listOf(FioriMenuItem("Share")), true, {}, {}, Modifier.testTag("menu"), DpOffset(0.dp, 0.dp),
                    rememberScrollState(), PopupProperties(), dropdownMenuColors(),
                    MenuDimensions(8.dp, 48.dp, DropdownMenuItemContentPadding), dropdownMenuTextStyles(),
                    composableLambdaInstance(0, false, {}), 0,
                )()
            }
        }
        try {
            // One frame each: the activity's window attaches and composes, then the popup's window.
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            val windows = WindowManagerGlobal.getInstance()
            val nodes = windows.getRootView(windows.viewRootNames.last()).semanticsNodes()
            assertTrue(nodes.map { it.config }.toString(), nodes.any { it.config.getOrNull(SemanticsProperties.TestTag) == "menu" })
        } finally {
            // The pause is global, and the open popup would ask for a frame on every frame: the menu goes with the
            // content before later tests' frames run without the clock again.
            activity.findViewById<ViewGroup>(android.R.id.content)!!.removeAllViews()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowChoreographer.setPaused(false)
        }
    }
}
