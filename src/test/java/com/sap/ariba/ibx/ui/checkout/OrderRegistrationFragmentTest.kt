package com.sap.ariba.ibx.ui.checkout

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.MenuActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The cart's checkout and its submit, in the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OrderRegistrationFragmentTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            texts += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach(::walk)
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    private fun await(activity: Activity, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            settle(activity)
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /** Taps the nearest clickable node around the text [text]. */
    private fun tap(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
            else node.children.firstNotNullOfOrNull(::find)
        var node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** The menu as the launcher's demo button opens it. */
    private fun demoMenu(): MenuActivity {
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        // Frames run only as the clock moves on: the menu's loading indicators animate without end.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        settle(launcher)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle(menu)
        return menu
    }

    @Test
    fun submittingTheCartFromTheCheckoutOpensTheSubmittedScreen() {
        val menu = demoMenu()
        val navController: NavController = (menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        navController.navigate(R.id.action_cart)
        // The demo cart holds the open requisition PR102 (assets/requisitions.json) once it has loaded.
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        assertEquals(R.id.orderRegistrationFragment, navController.currentDestination?.id)
        // The checkout shows the cart's line and, once its form is built, the submit action.
        val submit = menu.getString(R.string.order_registration_submit)
        await(menu, "submit in ${texts(menu)}") { submit in texts(menu) }
        tap(menu, submit)
        // Submitting asks first, with the requisition's name; the confirmation submits it.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.findViewById<TextView>(R.id.body)!!.text.contains("Printer paper"))
        dialog.findViewById<View>(R.id.negative_button)!!.performClick()
        await(menu, "the submitted screen") { navController.currentDestination?.id == R.id.requisitionSubmittedFragment }
        await(menu, "the submitted message") { menu.findViewById<TextView>(R.id.messageText)?.text?.isNotEmpty() == true }
        assertEquals(
            menu.getString(R.string.requisition_checkout_requisition_submitted, "PR102"),
            menu.findViewById<TextView>(R.id.messageText)!!.text.toString()
        )
    }
}
