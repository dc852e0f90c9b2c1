package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.flowv2.steps.ActivationFragment
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding flow as an app starts it: FlowLauncher opens the flow activity, whose first step is the EULA;
 * agreeing to it moves on to the activation step.
 */
@RunWith(RobolectricTestRunner::class)
class FlowActivityTest {
    private fun <T : Any> awaitValue(get: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out")
        throw AssertionError()
    }

    @Test
    fun onboardingShowsTheEulaThenActivation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.getInstance(app).initializeComponent(FlowInitializer::class.java)
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = hostController.get()
        FlowLauncher.start(host, FlowContext()) { _, code, _ -> fail("flow ended with $code") }
        val intent = awaitValue { shadowOf(host).nextStartedActivity }
        assertEquals(FlowActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(FlowActivity::class.java, intent)
        // The day theme for this activity: the default night mode is global, and another test may leave it at night.
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        fun shownStep() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.fragments?.lastOrNull { it.view != null }
        val eula = awaitValue { shownStep() as? EulaFragment }
        assertEquals("ONBOARDING", activity.flowViewModel.businessDataMap.get<String>("key.running.flow.name"))
        assertEquals(View.VISIBLE, eula.eulaScreen.agreeButton.visibility)

        eula.eulaScreen.agreeButton.performClick()
        awaitValue { shownStep() as? ActivationFragment }
        controller.pause().stop().destroy()
        hostController.pause().stop().destroy()
    }

    @Test
    fun signingOutRunsTheResetFlowWhichForgetsTheAppConfigAndReportsBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.getInstance(app).initializeComponent(FlowInitializer::class.java)
        // A fresh start: no flow of an earlier test is left in the registry.
        FlowContextRegistry.config = FlowContext()
        runBlocking { FlowContextRegistry.appStoreManager.saveAppConfig(AppConfig("app-1", "https://example.com")) }
        // Signed in (the client is ready) and online, so the reset ends without the offline sign-out notice.
        val ready = EventDispatcher.httpClientReady to EventDispatcher.networkAvailable
        EventDispatcher.httpClientReady = true
        EventDispatcher.networkAvailable = true
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var reported = false
        FlowManager.startReset(hostController.get()) { reported = true }
        val intent = awaitValue { shadowOf(hostController.get()).nextStartedActivity }

        val controller = Robolectric.buildActivity(FlowActivity::class.java, intent)
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        controller.setup()
        awaitValue { controller.get().isFinishing.takeIf { it } }
        EventDispatcher.httpClientReady = ready.first
        EventDispatcher.networkAvailable = ready.second
        assertTrue(reported)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // The stores were deleted: the registry builds its managers again on the next start.
        assertFalse(FlowContextRegistry.isInitialized)
        FlowContextRegistry.initialize(app)
        FlowContextRegistry.appStoreManager.openSecureStore()
        assertNull(runBlocking { FlowContextRegistry.appStoreManager.getAppConfig() })
        controller.pause().stop().destroy()
        hostController.pause().stop().destroy()
    }
}
