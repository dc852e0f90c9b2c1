package com.sap.ariba.ibx.sarm.presentation

import android.app.Activity
import android.net.ConnectivityManager
import app.auth.Name
import app.auth.UserProfile
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.OnboardingListener
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/**
 * The sarm menu as the program builds it: the activity injected from the application's graph, its
 * navigation graph on the demo data with the persona's tabs, each screen's view model from that graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class, qualifiers = "w411dp-h4000dp")
class B360MenuActivityTest {

    private val menu = Robolectric.buildActivity(B360MenuActivity::class.java)

    /** The menu's composition goes with it, so that no later test in this JVM runs its frames. */
    @After
    fun tearDown() {
        menu.pause().stop().destroy()
        stopKoin()
    }

    /** The session of an administrator (requester and approver), as the demo button sets it; [demo]: the demo flag. */
    private fun demoSession(demo: Boolean = true): UserProfile {
        val graph = ApplicationProvider.getApplicationContext<SAPAribaApplication>().generatedComponent() as AppComponent
        (graph.provideAppSettingProvider.get() as AppSetting).enabled = demo
        return (graph.b360UserSessionProvider.get() as UserProfile).apply {
            persona = Persona.Admin; email = "sample.user@example.com"; name = Name.SAMPLE
        }
    }

    @Test
    fun walksFromHomeThroughTheRequestsTabToALineItem() {
        demoSession()
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) {
            texts().containsAll(listOf("My Requested Items", "View All (4)", "Home", "Requests"))
        }

        ScreenTestSupport.tap(activity, "Requests")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) {
            texts().containsAll(listOf("Requested Items", "4", "Requisitions", "2"))
        }

        // The requisitions list and a requisition's details, their view models from the activity's Hilt graph.
        ScreenTestSupport.tap(activity, "Requisitions")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "WH-1000XM4 wireless noise cancelling headphone" in texts() }
        ScreenTestSupport.tap(activity, "WH-1000XM4 wireless noise cancelling headphone")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { texts().containsAll(listOf("Ship To", "Bill To")) }
        // Its line item (the window is tall enough for the list to show it) opens the line-item details.
        ScreenTestSupport.tap(activity, "WH-1000XM4 wireless noise cancelling headphone")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { texts().containsAll(listOf("Line 1", "Electronics")) }
        // The bars' back arrows lead the same way back: to the requisition, and from the list to My Requests.
        ScreenTestSupport.tap(activity, "Back")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Line 1" !in texts() && "Ship To" in texts() }
        ScreenTestSupport.tap(activity, "Back")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Ship To" !in texts() && "WH-1000XM4 wireless noise cancelling headphone" in texts() }
        ScreenTestSupport.tap(activity, "Back")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { texts().containsAll(listOf("Requested Items", "4", "Requisitions", "2")) }
    }

    /** Home's "view all" leads through My Requests to the requested items; an item opens its line-item details. */
    @Test
    fun viewAllLeadsToARequestedItemsDetails() {
        demoSession()
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "View All (4)" in texts() }

        ScreenTestSupport.tap(activity, "View All (4)")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { texts().containsAll(listOf("Requested Items", "4")) }
        ScreenTestSupport.tap(activity, "Requested Items")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "WH-1000XM4 wireless noise cancelling headphone" in texts() }
        ScreenTestSupport.tap(activity, "WH-1000XM4 wireless noise cancelling headphone", first = true)
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { texts().containsAll(listOf("Line 1", "Electronics")) }
    }

    /** Outside demo mode a lost network replaces the graph with the offline screen until a network is back. */
    @Test
    fun theOfflineScreenStandsInWhileNoNetworkIsAvailable() {
        demoSession(demo = false)
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Home" in texts() }

        // The callback the menu registered for its network request.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val callback = shadowOf(connectivity).networkCallbacks.single()
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        callback.onLost(network)
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "No Network Connection" in texts() }
        callback.onAvailable(network)
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Home" in texts() && "No Network Connection" !in texts() }
    }

    /** A menu made again (a turn of the screen) holds one network request: the old one's is released at destroy. */
    @Test
    fun aRecreatedMenuHoldsOneNetworkRequest() {
        demoSession()
        val activity = menu.setup().recreate().get()
        assertEquals(1, shadowOf(activity.getSystemService(ConnectivityManager::class.java)!!).networkCallbacks.size)
    }

    /** The view models of the profile and settings screens come from the activity's Hilt graph; their bars lead back. */
    @Test
    fun theAvatarOpensTheProfileAndItsSettings() {
        val session = demoSession()
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { session.initials() in texts() }

        ScreenTestSupport.tap(activity, session.initials())
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "sample.user@example.com" in texts() }
        ScreenTestSupport.tap(activity, "Settings", first = true)
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Change Passcode" in texts() }
        // The bars' icons go back: the settings' arrow to the profile, the profile's close icon home.
        ScreenTestSupport.tap(activity, "Back")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Change Passcode" !in texts() && "sample.user@example.com" in texts() }
        ScreenTestSupport.tap(activity, "Back")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "sample.user@example.com" !in texts() && "View All (4)" in texts() }
    }

    /** The profile's sign-out row runs the flow library's reset flow; once it ends, the menu opens the logout link. */
    @Test
    fun theSignOutRowRunsTheResetFlowThenLogsOut() {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        // The flow library's start-up initializer, which a device runs with the app (Robolectric only when asked).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val session = demoSession(demo = false)
        // The flows' context as the sign-in leaves it: the app's flow listener, no flow running.
        val graph = app.generatedComponent() as AppComponent
        FlowContextRegistry.config = FlowContext(flowStateListener = graph.provider40.get() as OnboardingListener)
        // Online, as Robolectric's network is (the flag is static: an earlier test may have left it off), so the
        // reset doesn't stop at the offline sign-out notice.
        val online = EventDispatcher.networkAvailable
        EventDispatcher.networkAvailable = true
        var flow: ActivityController<FlowActivity>? = null
        try {
            val activity = menu.setup().get()
            val texts = { ScreenTestSupport.shownTexts(activity) }
            ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { session.initials() in texts() }
            ScreenTestSupport.tap(activity, session.initials())
            ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Sign Out" in texts() }
            ScreenTestSupport.tap(activity, "Sign Out")
            ScreenTestSupport.awaitUntil(activity, { "no flow started" }) { shadowOf(activity).peekNextStartedActivity() != null }
            val reset = Robolectric.buildActivity(FlowActivity::class.java, shadowOf(activity).nextStartedActivity).setup().also { flow = it }.get()
            ScreenTestSupport.awaitUntil(reset, { "the reset flow didn't end" }) { reset.isFinishing }
            // The reset ran: the flow ended well and deleted the stores (the registry builds them again on the next start).
            assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
            assertFalse(FlowContextRegistry.isInitialized)
            ScreenTestSupport.awaitUntil(activity, { "no logout" }) { activity.isFinishing }
            assertEquals("deeplinkinternal://logout", shadowOf(activity).nextStartedActivity.dataString)
            assertEquals(Persona.UNSUPPORTED, session.persona)
        } finally {
            EventDispatcher.networkAvailable = online
            flow?.pause()?.stop()?.destroy()
        }
    }

    /** The profile's EULA, privacy and feedback rows open their bundled pages (the feedback page told of a demo user). */
    @Test
    fun theProfileRowsOpenTheirPages() {
        val session = demoSession()
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { session.initials() in texts() }
        ScreenTestSupport.tap(activity, session.initials())
        for ((row, title, page) in listOf(
            Triple("End User License Agreement", "End User License Agreement", "SARM_EULA.html"),
            Triple("Data Privacy Settings", "Data Privacy Statement", "SARM_DataPrivacyStatement_General.html"),
            Triple("Feedback", "Feedback", "SARM_Feedback.html?user=d"),
        )) {
            ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "sample.user@example.com" in texts() }
            ScreenTestSupport.tap(activity, row)
            ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { title in texts() && "sample.user@example.com" !in texts() }
            assertEquals("file:///android_asset/$page", shadowOf(ScreenTestSupport.webView(activity)).lastLoadedUrl)
            ScreenTestSupport.tap(activity, "Back")
        }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "sample.user@example.com" in texts() }
    }
}
