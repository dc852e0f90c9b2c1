package com.sap.ariba.ibx.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.onboarding.extrasteps.OnboardingExtraActivity
import com.sap.ariba.ibx.ui.tap
import com.sap.cloud.mobile.fiori.onboarding.BasicAuthenticationScreen
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
        SettingsProvider.settings = null
        EventDispatcher.settingsParameterReady = false
    }

    /** The activity that [from] starts, once it does. */
    private fun next(from: Activity): Activity {
        var intent: android.content.Intent? = null
        await(from, "the next screen") { intent = intent ?: shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The view showing [text] in the dialog on top, if one shows, else in [activity]'s window. */
    private fun shown(activity: Activity, text: String) =
        views(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView)
            .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    private fun signIn(flow: Activity, password: String) {
        await(flow, "the sign-in form") { flow.findViewById<BasicAuthenticationScreen>(R.id.basicAuthenticationScreen)?.isShown == true }
        // The OK button's double-tap guard takes taps two seconds apart (from the app's start, too).
        repeat(45) { com.sap.ariba.ibx.ui.settle(flow) }
        flow.requireViewById<BasicAuthenticationScreen>(R.id.basicAuthenticationScreen).apply {
            userNameField.value = "ada"
            passwordField.value = password
            okButton.performClick()
        }
    }

    @Test
    fun aUserSignsInFromTheLauncherPicksASiteAndReachesTheMenuOnline() {
        // The server's policy asks for no passcode; the notification notice is not asked for.
        server.store.settings.passcodePolicyEnabled = false
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager)
            .setApplicationRestrictions(Bundle().apply { putString("appConfig", server.appConfig()) })
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // The device is on a network.
        app.getSystemService(ConnectivityManager::class.java)!!.let { cm -> shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) } }
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        ShadowChoreographer.setPaused(true)

        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { opened += it }.get()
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
