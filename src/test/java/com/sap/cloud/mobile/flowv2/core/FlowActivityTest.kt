package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.fragment.app.DialogFragment
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.flowv2.steps.ActivationFragment
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.cloud.mobile.flowv2.steps.EnableBiometricFragment
import com.sap.cloud.mobile.flowv2.steps.DiscoveryFragment
import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen
import com.sap.cloud.mobile.flowv2.steps.SetPasscodeFragment
import com.sap.cloud.mobile.flowv2.steps.SignInFragment
import com.sap.cloud.mobile.flowv2.steps.VerifyPasscodeFragment
import com.sap.cloud.mobile.fiori.onboarding.ConfirmPasscodeScreen
import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLauncherActivity
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.core.SDKProcessObserverInitializer
import com.sap.cloud.mobile.foundation.mobileservices.OnFrontChangeState
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.UserStoreManager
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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The onboarding flow as an app starts it: FlowLauncher opens the flow activity, whose first step is the EULA;
 * agreeing to it moves on to the activation step, whose discovery choice opens the discovery step.
 */
@RunWith(RobolectricTestRunner::class)
class FlowActivityTest {
    private companion object {
        const val PASSCODE = "Passcode-2026"
    }

    /** The activities a test opened through [restore], closed after it. */
    private val opened = mutableListOf<ActivityController<*>>()

    /** The flow library as the app's start sets it up: its start-up initializer, then its registry's stores. */
    private fun startFlows(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.getInstance(app).initializeComponent(FlowInitializer::class.java)
        FlowContextRegistry.initialize(app)
        return app
    }

    /** No flow, user or store is left for the next test: the registry and the stores outlive a test in this JVM. */
    @After
    fun resetTheFlows() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        SDKInitializer.services.removeAll { it is UsageService }
        FlowContextRegistry.config = FlowContext()
        runBlocking { FlowContextRegistry.resetSecureStoreManagers() }
    }

    @Test
    fun onboardingShowsTheEulaThenActivation() {
        startFlows()
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = hostController.get()
        FlowLauncher.start(host, FlowContext()) { _, code, _ -> fail("flow ended with $code") }
        val intent = awaitValue { shadowOf(host).nextStartedActivity }
        assertEquals(FlowActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(FlowActivity::class.java, intent)
        // The day theme for this activity: the default night mode is global, and another test may leave it at night.
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        val eula = awaitValue { shownStep(activity) as? EulaFragment }
        assertEquals("ONBOARDING", activity.flowViewModel.businessDataMap.get<String>("key.running.flow.name"))
        assertEquals(View.VISIBLE, eula.eulaScreen.agreeButton.visibility)

        eula.eulaScreen.agreeButton.performClick()
        val activation = awaitValue { (shownStep(activity) as? ActivationFragment)?.view?.findViewById<ActivationScreen>(R.id.activationScreen) }
        // Activation by discovery: its screen asks for the user's email before it looks the app up.
        activation.chooseDiscoveryButton.performClick()
        val discovery = awaitValue { (shownStep(activity) as? DiscoveryFragment)?.view?.findViewById<ActivationScreen>(R.id.discovery_screen) }
        assertEquals(View.VISIBLE, discovery.discoveryButton.visibility)
        assertFalse(discovery.discoveryButton.isEnabled)
        controller.pause().stop().destroy()
        hostController.pause().stop().destroy()
    }

    @Test
    fun signingOutRunsTheResetFlowWhichForgetsTheAppConfigAndReportsBack() {
        val app = startFlows()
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

    /** A registered usage service doesn't stop the reset: each user's store is deleted all the same. */
    @Test
    fun theResetDeletesEachUsersStoreWhileAUsageServiceIsRegistered() {
        val app = startFlows()
        SDKInitializer.initialize(app, arrayOf(object : UsageService() {}))
        val store = UserStoreManager(app)
        runBlocking {
            store.initStore(FlowContextRegistry.deviceUserManager.createUser(User("user-2", "Other User"))!!, false)
            store.enablePasscode(PASSCODE.toCharArray(), null)
        }
        val online = EventDispatcher.networkAvailable
        EventDispatcher.networkAvailable = true
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }.get()
        FlowManager.startReset(host) {}
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(host).nextStartedActivity }).also { opened += it }
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        controller.setup()
        awaitValue { controller.get().isFinishing.takeIf { it } }
        EventDispatcher.networkAvailable = online
        assertEquals(EncryptionState.INIT, store.encryptionState)
    }

    /** The step the flow activity shows. */
    private fun shownStep(activity: FlowActivity) = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        ?.fragments?.lastOrNull { it.view != null }

    /**
     * A signed-in user as onboarding leaves one: the app's configuration stored, the user current and onboarded
     * in the device's user store, its passcode [policy] stored and its own store locked by [PASSCODE].
     */
    private fun signedInUser(policy: PasscodePolicy): DeviceUser {
        startFlows()
        return runBlocking {
            FlowContextRegistry.appStoreManager.saveAppConfig(AppConfig("app-1", "https://example.com"))
            val user = FlowContextRegistry.deviceUserManager.run { makeCurrent(createUser(User("user-1", "Sample User"))!!); getCurrentUser()!! }
            FlowContextRegistry.appStoreManager.run { createUser(user); saveUserPasscodePolicy(user, policy); saveRetryLeft(user, policy.retryLimit) }
            FlowContextRegistry.userStoreManager.run { initStore(user, false); enablePasscode(PASSCODE.toCharArray(), null) }
            user
        }
    }

    /** The app started again with a signed-in user: the flow it starts and its first step; [onEnd] gets the result. */
    private fun restore(onEnd: (Int) -> Unit): Pair<FlowActivity, SignInFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }.get()
        FlowLauncher.start(host, FlowContext()) { _, code, _ -> onEnd(code) }
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(host).nextStartedActivity }).also { opened += it }
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        return activity to awaitValue { shownStep(activity) as? SignInFragment }
    }

    /** Types [passcode] into the sign-in step and taps its button (which takes no tap within two seconds of the last). */
    private fun signIn(step: SignInFragment, passcode: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        step.signInScreen.binding.passcodeField.value = passcode
        step.signInScreen.binding.signInButton.performClick()
    }

    /**
     * An app started again with a signed-in user: the flow it starts restores the session, asking for the passcode;
     * a wrong one is refused with the attempts left, the right one ends the flow.
     */
    @Test
    fun aSignedInUserIsRestoredWithThePasscode() {
        signedInUser(PasscodePolicy(retryLimit = 3))
        var result: Int? = null
        val (activity, step) = restore { result = it }
        assertEquals("RESTORE", activity.flowViewModel.businessDataMap.get<String>("key.running.flow.name"))

        signIn(step, "Passcode-2025")
        val field = step.signInScreen.binding.passcodeField
        awaitValue { field.error?.takeIf { field.value.isNullOrEmpty() } }
        assertEquals(2, activity.flowViewModel.businessDataMap.get<Int>("key.pass.code.retry.left"))
        signIn(step, PASSCODE)
        awaitValue { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, result)
    }

    /**
     * A wrong passcode on the last attempt that the policy allows ends the sign-in: a dialog tells why, and its only
     * way out is the forgotten-passcode flow (which the flow options allow by default).
     */
    @Test
    fun aWrongPasscodeOnTheLastAttemptLeavesOnlyTheForgottenPasscodeWay() {
        signedInUser(PasscodePolicy(retryLimit = 1))
        val (activity, step) = restore {}
        signIn(step, "Passcode-2025")
        val fragment = awaitValue { activity.supportFragmentManager.findFragmentByTag("ERROR") as? DialogFragment }
        val dialog = awaitValue { fragment.dialog as? AlertDialog }
        assertEquals("You entered a wrong passcode too many times.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Forgot Passcode?", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        assertFalse(fragment.isCancelable)
        assertFalse(activity.isFinishing)
    }

    /**
     * A signed-in user's app that stays in the background for longer than the passcode policy's timeout is locked
     * when it comes back to the front: the lock screen runs the unlock flow, which the passcode ends.
     */
    @Test
    fun anAppLeftInTheBackgroundPastTheTimeoutIsUnlockedWithThePasscode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = signedInUser(PasscodePolicy(lockTimeout = 1))
        FlowContextRegistry.config = FlowContext(currentUser = user)
        // The app's start registers the activity tracker; a screen of the app is in front.
        SDKProcessObserverInitializer().create(app)
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val service = FlowTimeoutLockService().apply { init(app, "timeout") }

        // The app goes to the background: the policy's timer runs out after a second there.
        service.onStateChanged(OnFrontChangeState(false))
        awaitValue { service.timeoutPending.takeIf { it } }
        service.onStateChanged(OnFrontChangeState(true))
        val lockScreen = Robolectric.buildActivity(FlowTimeoutLauncherActivity::class.java, awaitValue { shadowOf(app).nextStartedActivity }).setup()
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(app).nextStartedActivity })
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        val step = awaitValue { shownStep(activity) as? SignInFragment }
        assertEquals("TIMEOUT_UNLOCK", activity.flowViewModel.businessDataMap.get<String>("key.running.flow.name"))
        signIn(step, PASSCODE)
        awaitValue { lockScreen.get().isFinishing.takeIf { it } }
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        lockScreen.pause().stop().destroy()
        hostController.pause().stop().destroy()
    }

    /** Types [passcode] into the flow's set-passcode step and goes on to its confirmation, whose screen is returned. */
    private fun setPasscode(activity: FlowActivity, passcode: String = PASSCODE): ConfirmPasscodeScreen {
        val set = awaitValue { (shownStep(activity) as? SetPasscodeFragment)?.view?.findViewById<SetPasscodeScreen>(R.id.setPasscodeScreen) }
        set.passcodeField.value = passcode
        // The done button takes no tap in the first two seconds of the (test) clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(set.doneButton.isEnabled)
        set.doneButton.performClick()
        return awaitValue { (shownStep(activity) as? VerifyPasscodeFragment)?.view?.findViewById<ConfirmPasscodeScreen>(R.id.confirmPasscodeScreen) }
    }

    /**
     * On a device with strong biometrics, a passcode policy that allows them adds the biometric step after the new
     * passcode; a cancelled prompt skips it and the store stays protected by the passcode alone.
     * (Robolectric's prompt answers a success without the cipher, so the accepted prompt can't be run here.)
     */
    @Test
    fun aNewPasscodeIsFollowedByTheBiometricStepWhichTheUserMaySkip() {
        val app = startFlows()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val user = runBlocking {
            val user = FlowContextRegistry.deviceUserManager.run { makeCurrent(createUser(User("user-1", "Sample User"))!!); getCurrentUser()!! }
            FlowContextRegistry.appStoreManager.run { createUser(user); saveUserPasscodePolicy(user, PasscodePolicy(allowReuse = true)) }
            user
        }
        FlowContextRegistry.config = FlowContext(currentUser = user)
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        FlowManager.startChangePasscode(hostController.get(), null)
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(hostController.get()).nextStartedActivity })
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        val confirm = setPasscode(activity)
        confirm.confirmPassCodeInputField.value = PASSCODE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        confirm.doneButton.performClick()

        awaitValue { shownStep(activity) as? EnableBiometricFragment }
        // The step asks at once; the user cancels the prompt, which skips the step.
        awaitValue { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        awaitValue { activity.isFinishing.takeIf { it } }
        assertEquals(EncryptionState.PASSCODE_ONLY, FlowContextRegistry.userStoreManager.encryptionState)
        controller.pause().stop().destroy()
        hostController.pause().stop().destroy()
    }

    /** The passcode change as the profile's settings start it: a new passcode is set, confirmed, and the flow reports back. */
    @Test
    fun changingThePasscodeSetsAndConfirmsTheNewOneThenReportsBack() {
        startFlows()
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
        val confirm = setPasscode(activity)
        // A different passcode is refused and the field cleared.
        confirm.confirmPassCodeInputField.value = "Passcode-2025"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        confirm.doneButton.performClick()
        awaitValue { confirm.confirmPassCodeInputField.error?.takeIf { confirm.confirmPassCodeInputField.value.isNullOrEmpty() } }
        confirm.confirmPassCodeInputField.value = PASSCODE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        confirm.doneButton.performClick()
        awaitValue { activity.isFinishing.takeIf { it } }
        assertTrue(reported)
        controller.pause().stop().destroy()
        hostController.pause().stop().destroy()
    }

    /**
     * The passcode change of a signed-in user, whose store the passcode locks: the flow's first step takes the old
     * passcode, then the new one is set and confirmed, the flow ends, and the new passcode is the one that opens the store.
     */
    @Test
    fun aSignedInUserChangesThePasscodeAfterSigningInWithTheOldOne() {
        val user = signedInUser(PasscodePolicy())
        FlowContextRegistry.config = FlowContext(currentUser = user)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }.get()
        var reported = false
        FlowManager.startChangePasscode(host) { reported = true }
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(host).nextStartedActivity }).also { opened += it }
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        val activity = controller.setup().get()
        signIn(awaitValue { shownStep(activity) as? SignInFragment }, PASSCODE)
        val confirm = setPasscode(activity, "Passcode-2027")
        confirm.confirmPassCodeInputField.value = "Passcode-2027"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        confirm.doneButton.performClick()
        awaitValue({ "on ${shownStep(activity)}" }) { activity.isFinishing.takeIf { it } }
        assertTrue(reported)
        val store = UserStoreManager(activity)
        runBlocking { store.initStore(user, false) }
        assertFalse(runBlocking { store.verifyPasscode(PASSCODE.toCharArray()) })
        assertTrue(runBlocking { store.verifyPasscode("Passcode-2027".toCharArray()) })
    }
}

/** Runs the main looper until [get] gives a value, for about 10 s at most; a time-out tells [what] stood then. */
internal fun <T : Any> awaitValue(what: () -> String = { "" }, get: () -> T?): T {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(10)
    }
    fail("timed out ${what()}".trim())
    throw AssertionError()
}
