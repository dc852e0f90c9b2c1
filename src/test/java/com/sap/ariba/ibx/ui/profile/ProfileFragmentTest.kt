package com.sap.ariba.ibx.ui.profile

import android.app.Activity
import android.os.Looper
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import cartstate.DemoCartState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import app.theme.ThemePreferenceStore
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.roots
import com.sap.ariba.ibx.ui.tapInWindows
import com.sap.ariba.ibx.ui.widget.webview.WebViewFragment
import com.sap.ariba.ibx.ui.userprofile.UserProfileFragment
import com.sap.ariba.ibx.ui.viewTexts
import java.time.Duration
import android.view.WindowManager
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.ui.profile.settings.SettingsFragment
import com.sap.ariba.ibx.ui.profile.shippingAddress.UserAddressSelectionFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.sap.ariba.ibx.ui.closeDemoMenus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile in the demo's menu: the user's header and rows; the demo sign-out resets the demo and leaves the menu;
 * the privacy row opens the bundled statement in the in-app web view; the account row lists the user's accounting values;
 * the settings row opens the settings with their rows, and the shipping address row the user's addresses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class ProfileFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    private lateinit var menu: MenuActivity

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

    private fun nodes(): List<SemanticsNode> = roots(menu.window.decorView).flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten()
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the clickable row that shows [text]. */
    private fun tap(text: String) {
        val row = nodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                generateSequence(listOf(node)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
                    .flatten().any { text in texts(it) }
        }
        row.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun openProfile(): NavHostFragment {
        menu = demoMenu()
        val host = navHost(menu)
        // The toolbar avatar's destination.
        host.navController.navigate(R.id.profileFragment)
        idleUntil { nodes().any { "Sign Out" in texts(it) } }
        return host
    }

    @Test
    fun theProfileShowsTheUserAndTheDemoSignOutResetsTheDemo() {
        val host = openProfile()
        val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = profile.viewModel.sessionManager.userWrapper.user
        assertEquals(user.fullName, profile.binding.profileHeader.headline.toString())
        val shown = nodes().flatMap(::texts)
        assertTrue(shown.toString(), shown.containsAll(listOf("Settings", "Data Privacy Statement", "End User License Agreement")))

        assertTrue(profile.demoFlowFactory.requisitionDataSource.requisitions.isNotEmpty())
        // Sign out, confirmed in the dialog: the demo's requisitions and cart start over and the menu closes.
        tap("Sign Out")
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.negative_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isFinishing)
        assertEquals(DemoCartState, profile.demoFlowFactory.cartManager.state.value)
        assertTrue(profile.demoFlowFactory.requisitionDataSource.requisitions.isEmpty())
    }

    @Test
    fun thePrivacyRowOpensTheBundledStatementInTheWebView() {
        val host = openProfile()
        tap("Data Privacy Statement")
        idleUntil { host.childFragmentManager.primaryNavigationFragment is WebViewFragment }
        val webView = host.childFragmentManager.primaryNavigationFragment as WebViewFragment
        assertEquals("Data Privacy Statement", webView.binding.toolbar.title.toString())
        // An asset path: the page is asked for at the asset loader's address, which the screen's client serves.
        val page = shadowOf(webView.binding.webView).lastLoadedUrl
        assertEquals("https://appassets.androidplatform.net/assets/SARM_DataPrivacyStatement_General.html", page)
        val response = webView.localWebViewClient.shouldInterceptRequest(webView.binding.webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(response!!.data.bufferedReader().readText().contains("<html", ignoreCase = true))
    }

    @Test
    fun theFeedbackRowOpensTheSurveysWebAddressInABrowserTab() {
        openProfile()
        tap("Feedback")
        val tab = shadowOf(menu).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, tab.action)
        // An outside browser reads a web address, not the app's assets.
        assertEquals("https", tab.data?.scheme)
    }

    @Test
    fun theAccountRowListsTheUsersAccountingValues() {
        val host = openProfile()
        val user = (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).viewModel.sessionManager.userWrapper.user
        tap("Account Information")
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? UserProfileFragment)?.binding?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
        val list = (host.childFragmentManager.primaryNavigationFragment as UserProfileFragment).binding.recyclerView
        assertEquals(user.userAccountingInfoList.size, list.adapter!!.itemCount)
        // The rows show each value under its name.
        val first = user.userAccountingInfoList[0]
        idleUntil { viewTexts(menu).containsAll(listOf(first.name, first.value)) }
        assertTrue(viewTexts(menu).toString(), viewTexts(menu).containsAll(listOf(first.name, first.value)))
    }

    @Test
    fun theThemeRowsPickerShowsTheThemeChosen() {
        val host = openProfile()
        tap("Settings")
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment && nodes().any { "Theme" in texts(it) } }
        // The row opens its picker of themes; the one chosen shows in the row.
        tap("Theme")
        tapInWindows(menu, "Dark")
        idleUntil { nodes().any { "Dark" in texts(it) } }
        assertTrue(nodes().flatMap(::texts).toString(), nodes().any { "Dark" in texts(it) })
    }

    @Test
    fun theSettingsRowOpensTheSettingsWithTheirRows() {
        val host = openProfile()
        // The user chose the light theme earlier.
        val themes = (menu.application as SAPAribaApplication).generatedComponent() as AppComponent
        ((themes.themeManagerProvider.get() as ThemePreferenceStore).appPreferences as AppPreferencesImpl).preferences
            .edit().putString("user_theme", "LIGHT_MODE").commit()
        tap("Settings")
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment && nodes().any { "Site" in texts(it) } }
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        assertEquals("Version 1.12.4 (1013787)", settings.binding.version.text.toString())
        assertTrue(settings.binding.enableScreenshotsSwitch.isShown)
        assertTrue(viewTexts(menu).toString(), menu.getString(R.string.settings_screenshots) in viewTexts(menu))
        // The demo has no passcode (its policy stays disabled), so there is no passcode to change.
        assertFalse(settings.binding.settingsChangePasscode.isShown)
        // The theme row shows the chosen theme, and the site row the user's site: in the demo, the demo's site.
        val shown = nodes().flatMap(::texts)
        assertTrue(shown.toString(), shown.containsAll(listOf("Theme", "Light", "Site", "ExampleShoppingDemo-Site1")))

        // Screenshots are off until the user allows them: the menu's window is secure; the switch lifts that.
        val secure = WindowManager.LayoutParams.FLAG_SECURE
        assertEquals(secure, menu.window.attributes.flags and secure)
        settings.binding.enableScreenshotsSwitch.value = true
        idleUntil { menu.window.attributes.flags and secure == 0 }
        assertEquals(0, menu.window.attributes.flags and secure)
    }

    @Test
    fun theShippingAddressRowListsTheUsersAddress() {
        val host = openProfile()
        tap("Shipping Addresses")
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? UserAddressSelectionFragment)?.adapter?.itemCount ?: 0 > 0 }
        val addresses = host.childFragmentManager.primaryNavigationFragment as UserAddressSelectionFragment
        assertEquals(1, addresses.adapter.itemCount)
        assertEquals("AA1", (addresses.adapter.currentList[0] as ShippingAddressItem).uniqueName)
        assertFalse(addresses.binding.emptyState.root.isShown)
    }
}
