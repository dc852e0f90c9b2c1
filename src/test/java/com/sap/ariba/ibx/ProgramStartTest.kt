package com.sap.ariba.ibx

import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.home.HomeFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The program's start: the application builds its graph, the launcher shows the launch screen and its two ways on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class ProgramStartTest {

    private fun launcher(): OnboardingActivity {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        assertNotNull(app.generatedComponent())
        // A device without managed configuration answers an empty bundle (Robolectric's default is none).
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        // As on a device, the manifest's start-up provider runs the libraries' initializers (the flow registry's stores).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        return Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    }

    @Test
    fun theApplicationBuildsItsGraphAndTheLauncherShowsTheLaunchScreen() {
        val launcher = launcher()
        assertEquals(launcher.getString(R.string.app_account), launcher.findViewById<Button>(R.id.primaryButton)!!.text.toString())
        assertEquals(View.VISIBLE, launcher.findViewById<Button>(R.id.demoButton)!!.visibility)
    }

    /** Taps the launcher's demo button and opens the menu it starts. */
    private fun demoMenu(): MenuActivity {
        val launcher = launcher()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, next.component?.className)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return menu
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The merged semantics nodes of the compose content on the activity's screen. */
    private fun composeNodes(activity: android.app.Activity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    /** The texts on the activity's screen, of its views and of its compose content. */
    private fun screenTexts(activity: android.app.Activity): List<String> =
        views(activity.window.decorView).filterIsInstance<android.widget.TextView>().filter { it.isShown }.map { it.text.toString() } +
            composeNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun navHost(menu: MenuActivity) = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    @Test
    fun theDemoButtonOpensTheMenuInDemoMode() {
        val menu = demoMenu()
        assertEquals(true, AppSetting.defaultEnabled)
        // The menu opens on its home screen.
        val host = navHost(menu)
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
    }

    @Test
    fun theHomeToolbarCartButtonOpensTheCart() {
        val menu = demoMenu()
        val cart = composeNodes(menu).first { menu.getString(R.string.cart) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
                it.config.getOrNull(SemanticsActions.OnClick) != null }
        cart.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cartFragment, navHost(menu).navController.currentDestination?.id)
        // The demo cart's line shows as a row (the list lays its rows out).
        val list = menu.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.cartList)!!
        val end = System.currentTimeMillis() + 10_000
        while (list.childCount == 0 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.childCount > 0)
    }

    @Test
    fun theSignInButtonStartsTheOnboardingFlow() {
        val launcher = launcher()
        launcher.findViewById<Button>(R.id.primaryButton)!!.performClick()
        // FlowLauncher starts the flow activity from a background coroutine.
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(launcher).nextStartedActivity ?: null.also { Thread.sleep(50) }
        }
        assertEquals(FlowActivity::class.java.name, next?.component?.className)
        // The flow opens on its first step, the licence agreement.
        val controller = Robolectric.buildActivity(FlowActivity::class.java, next)
        val flow = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screenTexts(flow).toString(), "End User License Agreement" in screenTexts(flow))
        // The flow is ended as a cancelled one ends, so that no later test's flow (they share its registry) resumes it.
        flow.doTerminate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(flow.isFinishing)
        controller.pause().stop().destroy()
    }
}
