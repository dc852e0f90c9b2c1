package com.sap.ariba.ibx.ui.profile

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.profile.settings.SettingsFragment
import com.sap.ariba.ibx.ui.profile.shippingAddress.UserAddressSelectionFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The screens that the profile's rows open in the demo's menu: the settings and the shipping addresses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class ProfileRowsTest {
    private lateinit var menu: MenuActivity
    private lateinit var host: NavHostFragment

    /** Runs the main looper in frame steps, laying the compositions out, until [done] holds. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun idleUntil(done: () -> Boolean) {
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            roots(menu.window.decorView).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> = roots(menu.window.decorView).flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten()
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the first clickable row that shows [text]. */
    private fun tap(text: String) {
        val row = nodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                generateSequence(listOf(node)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
                    .flatten().any { text in texts(it) }
        }
        row.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** demo -> the menu -> the profile (the toolbar avatar's destination). */
    private fun openProfile(): ProfileFragment {
        // Frames run as the clock advances, so that the screens' endless progress animations end with each step.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.profileFragment)
        idleUntil { nodes().any { "Settings" in texts(it) } }
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    @Test
    fun theSettingsRowOpensTheSettingsWithTheirRows() {
        openProfile()
        tap("Settings")
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment && nodes().any { "Site" in texts(it) } }
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        assertEquals("Version 1.12.4 (1013787)", settings.binding.version.text.toString())
        assertTrue(settings.binding.enableScreenshotsSwitch.isShown)
        // The demo has no passcode (its policy stays disabled), so there is no passcode to change.
        assertFalse(settings.binding.settingsChangePasscode.isShown)
        // The site row shows the user's site: in the demo, the demo's site.
        val shown = nodes().flatMap(::texts)
        assertTrue(shown.toString(), shown.containsAll(listOf("Site", "ExampleShoppingDemo-Site1")))

        // Screenshots are off until the user allows them: the menu's window is secure; the switch lifts that.
        val secure = WindowManager.LayoutParams.FLAG_SECURE
        assertEquals(secure, menu.window.attributes.flags and secure)
        settings.binding.enableScreenshotsSwitch.value = true
        idleUntil { menu.window.attributes.flags and secure == 0 }
        assertEquals(0, menu.window.attributes.flags and secure)
    }

    @Test
    fun theShippingAddressRowListsTheUsersAddress() {
        openProfile()
        tap("Shipping Addresses")
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? UserAddressSelectionFragment)?.adapter?.itemCount ?: 0 > 0 }
        val addresses = host.childFragmentManager.primaryNavigationFragment as UserAddressSelectionFragment
        assertEquals(1, addresses.adapter.itemCount)
        assertEquals("AA1", (addresses.adapter.currentList[0] as ShippingAddressItem).uniqueName)
        assertFalse(addresses.binding.emptyState.root.isShown)
    }
}
