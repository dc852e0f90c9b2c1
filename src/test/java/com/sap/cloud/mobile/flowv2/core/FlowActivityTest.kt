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
import com.sap.cloud.mobile.flowv2.steps.DiscoveryFragment
import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen
import com.sap.cloud.mobile.flowv2.steps.SetPasscodeFragment
import com.sap.cloud.mobile.flowv2.steps.VerifyPasscodeFragment
import com.sap.cloud.mobile.fiori.onboarding.ConfirmPasscodeScreen
import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.createUser
import com.sap.cloud.mobile.foundation.user.getCurrentUser
import com.sap.cloud.mobile.foundation.user.makeCurrent
import java.time.Duration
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
 * agreeing to it moves on to the activation step, whose discovery choice opens the discovery step.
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
        val activation = awaitValue { (shownStep() as? ActivationFragment)?.view?.findViewById<ActivationScreen>(R.id.activationScreen) }
        // Activation by discovery: its screen asks for the user's email before it looks the app up.
        activation.chooseDiscoveryButton.performClick()
        val discovery = awaitValue { (shownStep() as? DiscoveryFragment)?.view?.findViewById<ActivationScreen>(R.id.discovery_screen) }
        assertEquals(View.VISIBLE, discovery.discoveryButton.visibility)
        assertFalse(discovery.discoveryButton.isEnabled)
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

    /** The passcode change as the profile's settings start it: a new passcode is set, confirmed, and the flow reports back. */
    @Test
    fun changingThePasscodeSetsAndConfirmsTheNewOneThenReportsBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.getInstance(app).initializeComponent(FlowInitializer::class.java)
        // The registry builds its managers again after an earlier test's reset, as the flow activity does.
        FlowContextRegistry.initialize(app)
        // A signed-in user: onboarded and current in the device's user store.
        val user = runBlocking {
            FlowContextRegistry.deviceUserManager.run { makeCurrent(createUser(User("user-1", "Sample User"))!!); getCurrentUser() }
        }
        FlowContextRegistry.config = FlowContext(currentUser = user)
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var reported = false
        FlowManager.startChangePasscode(hostController.get()) { reported = true }
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(hostController.get()).nextStartedActivity })
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        fun shownStep() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.fragments?.lastOrNull { it.view != null }

        val set = awaitValue { (shownStep() as? SetPasscodeFragment)?.view?.findViewById<SetPasscodeScreen>(R.id.setPasscodeScreen) }
        set.passcodeField.value = "Passcode-2026"
        // The done button takes no tap in the first two seconds of the (test) clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(set.doneButton.isEnabled)
        set.doneButton.performClick()
        val confirm = awaitValue { (shownStep() as? VerifyPasscodeFragment)?.view?.findViewById<ConfirmPasscodeScreen>(R.id.confirmPasscodeScreen) }
        // A different passcode is refused and the field cleared.
        confirm.confirmPassCodeInputField.value = "Passcode-2025"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        confirm.doneButton.performClick()
        awaitValue { confirm.confirmPassCodeInputField.error?.takeIf { confirm.confirmPassCodeInputField.value.isNullOrEmpty() } }
        confirm.confirmPassCodeInputField.value = "Passcode-2026"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        confirm.doneButton.performClick()
        awaitValue { activity.isFinishing.takeIf { it } }
        assertTrue(reported)
        controller.pause().stop().destroy()
        hostController.pause().stop().destroy()
        // No signed-in user is left for the next test: fresh stores, as after a reset.
        runBlocking { FlowContextRegistry.resetSecureStoreManagers() }
        FlowContextRegistry.initialize(app)
    }
}
