package com.sap.ariba.ibx.onboarding

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.launchAgainst
import com.sap.ariba.ibx.ui.next
import com.sap.ariba.ibx.ui.onboarding.extrasteps.OnboardingExtraActivity
import com.sap.ariba.ibx.ui.shown
import com.sap.ariba.ibx.ui.signIn
import com.sap.ariba.ibx.ui.tap
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The sign-in as a user runs it from the launcher, against the stand-in of the company's server that the managed
 * configuration points at: the license, the basic sign-in (a wrong password refused), the site list, the menu
 * online with the user's requisitions, and the sign-out back to the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class SignInTest {
    private val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    private val server = StandInServer().start()

    @After
    fun tearDown() = closeOnlineMenu(server)

    @Test
    fun aUserSignsInFromTheLauncherPicksASiteAndReachesTheMenuOnline() {
        val launcher = launchAgainst(server)
        launcher.requireViewById<TextView>(R.id.primaryButton).apply { assertEquals(app.getString(R.string.start), text.toString()) }.performClick()
        val flow = next(launcher) as FlowActivity
        await(flow, "the license") { shown(flow, "Agree") != null }
        shown(flow, "Agree")!!.performClick()

        signIn(flow, "wrong")
        val refused = app.getString(R.string.the_user_name_or_password_is_not_valid)
        await(flow, "the refusal") { shown(flow, refused) != null }
        signIn(flow, "ada-secret")

        val steps = next(flow) as OnboardingExtraActivity
        awaitText(steps, "HarborLane-South")
        tap(steps, app.getString(R.string.action_continue))
        val menu = next(steps) as MenuActivity
        awaitText(menu, "Printer paper for the second floor")
        assertEquals("HarborLane-North", (app.generatedComponent() as AppComponent).aribaRealmPreferences.get().getActualRealmName())
        // The user is asked for on the chosen site.
        assertTrue(server.store.requests.toString(), "GET /UserInfoSet('1') [HarborLane-North]" in server.store.requests)
        // The device's settings are exchanged under the device's id.
        assertTrue(server.store.requests.toString(), server.store.requests.any { "/device/5f1c2e9a7b3d4c60/mobileservices/settingsExchange" in it })

        // Signing out from the profile runs the reset flow, which signs out on the server, and ends at the launcher.
        com.sap.ariba.ibx.ui.navController(menu).navigate(R.id.action_profile_from_home)
        tap(menu, app.getString(R.string.label_profile_sign_out))
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.negative_button).performClick()
        val reset = next(menu)
        await(reset, "the reset warning") { shown(reset, app.getString(R.string.yes)) != null }
        shown(reset, app.getString(R.string.yes))!!.performClick()
        assertTrue(next(menu) is OnboardingActivity)
        assertEquals(listOf("ada"), server.store.logouts)
    }
}
