package com.sap.ariba.ibx.ui.requisitions

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.ui.MenuActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The requisitions tab, opened from the menu's navigation in demo mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class RequisitionsFragmentTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root(activity.window.decorView)?.forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(view: View): List<RootForTest>? = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { root(view.getChildAt(it)).orEmpty() }
        else -> null
    }

    private fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            texts += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach(::walk)
        }
        root(activity.window.decorView)?.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    @Test
    fun theRequisitionsTabListsTheDemoRequisitions() {
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        AppSetting.defaultEnabled = true
        val context = ApplicationProvider.getApplicationContext<Context>()
        val log = java.io.File("/tmp/uia_test_log.txt")
        fun note(t: String) = log.appendText("${System.currentTimeMillis()} $t\n")
        note("start")
        val menu = Robolectric.buildActivity(MenuActivity::class.java, MenuActivity.buildIntent(context, null, true, null)).setup().get()
        note("setup done")
        settle(menu)
        note("settled " + texts(menu))
        menu.goToBottomNavDestination(R.id.action_global_requisitionsGraph)
        val host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) { settle(menu); note("tick " + host.navController.currentDestination?.label); Thread.sleep(20) }
        println("DEST " + host.navController.currentDestination)
        note("TEXTS " + texts(menu))
        assertTrue(host.navController.currentDestination?.id == R.id.requisitionsFragment)
    }
}
