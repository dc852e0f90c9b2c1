package com.sap.ariba.ibx.ui

import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.persona.UserRights
import app.persona.UserSessionState
import com.sap.ariba.ibx.ui.widget.ErrorBanner
import com.sap.ariba.ibx.ui.profile.ProfileToSettingsAction
import com.sap.ariba.ibx.ui.profile.settings.SettingsFragment
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.ariba.ibx.ui.error.ErrorDetailsDialogFragment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.domain.RequisitionCannotBeViewedError
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.user.Persona
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import errors.ErrorDetails
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The menu opened from the demo: its navigation widget by persona and screen size, the error banner fed by the app's
 * error handler and its details, the links that open the cart; outside the demo, the checks of the mobile services'
 * settings: the force-upgrade dialog, and the passcode change that a passcode policy offers in the settings; and the
 * punch-out link, which opens the cart for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class MenuActivityTest {
    private val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    private val graph get() = app.generatedComponent() as AppComponent
    private lateinit var menu: MenuActivity
    private var server: standin.StandInServer? = null
    /** The activities a test opened: destroyed after it, so that their compositions don't outlive it. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        server?.stop()
        opened.forEach { it.pause().stop().destroy() }
        SettingsProvider.settings = null
        EventDispatcher.settingsParameterReady = false
    }

    /** Opens the menu as the launcher's demo button does (as demoMenu does), running [before] just before it starts. */
    private fun openMenu(extras: Intent.() -> Unit = {}, before: () -> Unit = {}): MenuActivity {
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        ShadowChoreographer.setPaused(true)
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { opened += it }.get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        settle(launcher)
        before()
        menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity.apply(extras)).setup().also { opened += it }.get()
        repeat(5) { settle(menu) }
        return menu
    }

    private fun label(item: NavItem) = app.getString(item.labelResId)

    @Test
    fun anApproverGetsHomeAndToApproveInTheBottomBar() {
        openMenu {
            (graph.userSessionProvider.get() as UserSessionState).updateUser(UserFactory.createDemoUser(), UserRights(Persona.APPROVER, false))
        }
        assertEquals(View.VISIBLE, menu.requireViewById<View>(R.id.navigationBar).visibility)
        assertTrue(texts(menu).containsAll(listOf(label(HomeNavItem.HOME), label(ToApproveNavItem.TO_APPROVE))))
        assertFalse(label(ShoppingNavItem.SHOPPING) in texts(menu))
    }

    @Test
    @Config(qualifiers = "sw600dp-w900dp-h700dp")
    fun aLargeScreenGetsTheRailInsteadOfTheBar() {
        openMenu()
        assertEquals(View.VISIBLE, menu.requireViewById<View>(R.id.navigationRail).visibility)
        assertEquals(View.GONE, menu.requireViewById<View>(R.id.navigationBar).visibility)
    }

    @Test
    fun aServiceErrorShowsItsStatusWordingAndItsDetailsAndALaterErrorDoesNotReplaceIt() {
        openMenu()
        // Online over Wi-Fi: the banner shows the error, not the offline message.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        fun fail(status: Int) {
            val detail = ErrorDetails().apply { code = "E42"; message = "Budget exceeded"; target = "line 1" }
            val cause = DataServiceException().apply { statusCode = status; errorDetails = ErrorDetails().apply { details.items += detail } }
            graph.errorHandler.get().onError(RequisitionCannotBeViewedError(cause))
            settle(menu)
        }
        val banner = menu.requireViewById<ErrorBanner>(R.id.banner)
        fun message() = banner.headline.toString()

        fail(503)
        val shown = "${app.getString(R.string.error_banner_title_503)}: ${app.getString(R.string.error_banner_message_503)}"
        assertTrue((banner as View).isShown)
        assertEquals(shown, message())
        fail(500)
        assertEquals(shown, message())
        // Its details button lists the service's messages.
        assertEquals(app.getString(R.string.error_banner_details), banner.dismissButton.text.toString())
        banner.dismissButton.performClick()
        settle(menu)
        val details = menu.supportFragmentManager.fragments.filterIsInstance<ErrorDetailsDialogFragment>().single()
        val decor = details.requireDialog().window!!.decorView
        await(menu, "the error details") {
            roots(decor).forEach { it.measureAndLayoutForTest() }
            nodes(decor).any { node -> "Budget exceeded" in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        // Closed, so that its composition doesn't outlive the test and keep later tests' compositions busy.
        details.dismissNow()
    }

    /** The menu outside the demo (whose menu skips these checks), its mobile services' [settings] in the company's server. */
    private fun signedInMenu(intent: Intent? = null, settings: standin.MobileSettings.() -> Unit = {}): MenuActivity {
        server = standin.StandInServer().apply { store.settings.settings() }.start()
        SettingsProvider.set(SettingsParameters(app, AppConfig(server!!.store.appId, server!!.url)))
        // The signed-in user's client, as the sign-in hands it over.
        HttpClientProvider.set(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", okhttp3.Credentials.basic("ada", "ada-secret")).build())
        }.build())
        EventDispatcher.httpClientReady = true
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        ShadowChoreographer.setPaused(true)
        menu = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().also { opened += it }.get()
        return menu
    }

    @Test
    fun aVersionBelowTheServicesMinimumAsksSignedInUsersToUpgrade() {
        signedInMenu { androidMin = "99.0.0" }
        await(menu, "the upgrade dialog") { (ShadowDialog.getLatestDialog() as? MessageDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals(app.getString(R.string.title_upgrade_app_required), dialog.requireViewById<TextView>(R.id.title).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        // Its only button opens the store's page of the app and closes the dialog.
        dialog.requireViewById<View>(R.id.negative_button).performClick()
        assertEquals("com.android.vending", shadowOf(menu).nextStartedActivity.`package`)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aPasscodePolicyOffersSignedInUsersThePasscodeChangeInTheSettings() {
        // The flow library's start-up initializer, which a device runs with the app (Robolectric only when asked).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        signedInMenu { passcodePolicyEnabled = true }
        navController(menu).navigate(R.id.action_profile_from_home)
        navController(menu).navigate(ProfileToSettingsAction("Site1"))
        val settings = { navHost(menu).childFragmentManager.primaryNavigationFragment as? SettingsFragment }
        await(menu, "the passcode row") { settings()?.binding?.settingsChangePasscode?.isShown == true }
        settings()!!.binding.settingsChangePasscode.performClick()
        // The flow library runs the passcode change in its own activity.
        await(menu, "the passcode change") { shadowOf(menu).peekNextStartedActivity() != null }
        assertEquals(FlowActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
    }

    @Test
    fun theArCartActionOpensTheCartAndAPunchOutLinkDoesNotInTheDemo() {
        openMenu({ putExtra("deepLinkUri", Uri.parse("saparibashopping://punchout")) })
        assertEquals(R.id.homeFragment, navController(menu).currentDestination?.id)
        openMenu({ action = MenuActivity.FROM_AR_TO_CART_ACTION })
        assertEquals(R.id.cartFragment, navController(menu).currentDestination?.id)
    }

    @Test
    fun aPunchOutLinkOpensTheCartForASignedInUserWhenPunchOutIsOn() {
        graph.featureFlagManager.get().flags[com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag.PUNCH_OUT] = true
        // Signed in: the flows stored the user's key, and the user fetch the user.
        (graph.appSettingsProvider.get() as com.sap.ariba.ibx.global.settings.AppPreferencesImpl).preferences.edit()
            .putString("userInfoKey", "dXNlcg==").commit()
        (graph.userSessionProvider.get() as UserSessionState).updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, true))
        // The link opens the launcher, which hands it on through the sign-in to the menu.
        val link = Uri.parse("saparibashopping://punchout")
        val opens = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE), 0)
        assertEquals(OnboardingActivity::class.java.name, opens?.activityInfo?.name)
        signedInMenu(intent = Intent(app, MenuActivity::class.java).putExtra("deepLinkUri", link))
        assertEquals(R.id.cartFragment, navController(menu).currentDestination?.id)
    }
}
