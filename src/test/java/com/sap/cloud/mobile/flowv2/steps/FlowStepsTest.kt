/*
 * Drives whole flows in Robolectric against a com.sun HttpServer on the loopback address and a
 * free port; the server logs each request and answers by path and by whether the Authorization
 * header matches expectedAuth. start() brings the server up and initializes the flow's initializer
 * and registry. startFlow() launches the flow from a host activity and builds the FlowActivity
 * from the intent it started, and awaitValue() waits on getters that give null until their value
 * exists. Tests then work through the shown steps, and stop() destroys every opened activity,
 * stops the server, removes added services, restores three dispatcher flags and resets the
 * registry.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.fiori.onboarding.BasicAuthenticationScreen
import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowInitializer
import com.sap.cloud.mobile.flowv2.core.FlowLauncher
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import com.sap.cloud.mobile.flowv2.ext.ActivationOption
import com.sap.cloud.mobile.flowv2.ext.FlowOptions
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.authentication.WebViewActivity
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.crash.CrashReporter
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthConfig
import com.sap.cloud.mobile.foundation.model.BasicAuth
import com.sap.cloud.mobile.foundation.model.NoneAuth
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.model.SamlAuth
import com.sap.cloud.mobile.foundation.model.SamlConfig
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.createUser
import com.sap.cloud.mobile.foundation.user.getCurrentUser
import com.sap.cloud.mobile.foundation.user.makeCurrent
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The flow's steps against a mobile-services server on the loopback address: sign-in (basic, OAuth and SAML web
 * pages), activation by a scanned QR code, the consent screens of registered services, and the logout flow.
 */
@RunWith(RobolectricTestRunner::class)
class FlowStepsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var base: String
    /** The requests the server got: path and Authorization header. */
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())
    /** The Authorization header the server asks for, or null for none. */
    private var expectedAuth: String? = null
    /**
     * Result code handed to the flow's end callback in startFlow; it stays null until the flow
     * ends, and awaitEnd compares it with the expected result.
     */
    private var ended: Int? = null
    /**
     * Every activity controller a test builds, in order of creation, so stop() can tear them down
     * newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Values of the three dispatcher flags when the test instance is made; start() and logout()
     * overwrite them, and stop() puts these back.
     */
    private val ready = Triple(EventDispatcher.httpClientReady, EventDispatcher.settingsParameterReady, EventDispatcher.networkAvailable)

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, which is read back below into base; backlog 0
        // leaves the queue length to the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val auth = exchange.requestHeaders.getFirst("Authorization")
            // Logged as method, path and header; a missing header appears as the word null, which
            // assertions such as "/v2/Me null" rely on.
            calls += "${exchange.requestMethod} $path $auth"
            val (code, body) = when {
                // The token endpoint is matched before the header check, so it answers without any
                // Authorization header and returns TOKEN.
                path == "/token" -> 200 to TOKEN
                // Any other request with a different header gets a 401 and a challenge whose
                // scheme is the first word of expectedAuth; for "Bearer access-1" the challenge is
                // Bearer realm="app". The challenge has to be added before sendResponseHeaders
                // runs below.
                expectedAuth != null && auth != expectedAuth -> 401 to "".also { exchange.responseHeaders.add("WWW-Authenticate", expectedAuth!!.substringBefore(' ') + " realm=\"app\"") }
                // Returns the id u-1, which the basic sign-in test later finds as the current
                // user's id.
                path.endsWith("/v2/Me") -> 200 to """{"id":"u-1","userName":"jane"}"""
                path.endsWith("/mobileservices/settingsExchange") -> 200 to """{"passwordPolicy":{"passwordPolicyEnabled":false}}"""
                else -> 200 to "{}"
            }
            // A length of -1 tells HttpServer to send no body, as for the empty 401; the bodies
            // here are ASCII, so their character count equals their byte count.
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        // Runs the flow's startup initializer through androidx.startup, then gives the registry a
        // fresh default FlowContext so no earlier configuration is seen.
        AppInitializer.getInstance(app).initializeComponent(FlowInitializer::class.java)
        FlowContextRegistry.initialize(app)
        FlowContextRegistry.config = FlowContext()
        // The app's process has set its first HTTP client (another test may have reset the flag).
        EventDispatcher.httpClientReady = true
        app.registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
        // The notification notice at the onboarding's end is not asked for.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() {
        // Reversed, so a flow or a web page is destroyed before the host activity that was created
        // ahead of it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop(0)
        // The consent test registers usage and crash services in the shared SDK service list;
        // these, and any timeout lock service, are dropped so that later tests start without them.
        SDKInitializer.services.removeAll { it is FlowTimeoutLockService || it is UsageService || it is CrashReporter }
        EventDispatcher.httpClientReady = ready.first
        EventDispatcher.settingsParameterReady = ready.second
        EventDispatcher.networkAvailable = ready.third
        // No flow, user or store is left for the next test.
        FlowContextRegistry.config = FlowContext()
        // resetSecureStoreManagers suspends, hence runBlocking; the registry is then initialized
        // again, as in start().
        runBlocking { FlowContextRegistry.resetSecureStoreManagers() }
        FlowContextRegistry.initialize(app)
    }

    /**
     * Passes the core awaitValue a lambda that describes the result code, the shown step and the
     * server calls, together with the getter. Callers hand in getters that give null until the
     * awaited view, fragment or state exists.
     */
    private fun <T : Any> awaitValue(get: () -> T?): T = com.sap.cloud.mobile.flowv2.core.awaitValue(
        { "(ended=$ended) at ${(opened.lastOrNull()?.get() as? FlowActivity)?.shownStep()} after $calls" }, get
    )

    private fun startFlow(context: FlowContext): FlowActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }
        // The end callback only records the result code; the callback's other arguments are
        // ignored.
        FlowLauncher.start(host.get(), context) { _, code, _ -> ended = code }
        // Robolectric does not start the activity that FlowLauncher asks for, so its intent is
        // taken from the host's shadow, once it is there, and the FlowActivity is built from it by
        // hand.
        val controller = Robolectric.buildActivity(FlowActivity::class.java, awaitValue { shadowOf(host.get()).nextStartedActivity })
        // Set on the delegate before setup(), so the activity is created in day mode.
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        opened += controller
        return controller.setup().get()
    }

    /**
     * The last child fragment of the primary navigation fragment that has a view, taken as the
     * step on screen; null while no step is shown.
     */
    private fun FlowActivity.shownStep() =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull { it.view != null }

    /** A tap after the steps' two seconds of refused taps. */
    private fun View.tap() {
        // Advances the main looper's clock by three seconds, which also runs any work posted for
        // that span, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        performClick()
    }

    /** Starts the onboarding with [auth] on the loopback server and agrees to the EULA. */
    private fun onboarding(auth: AuthConfig): FlowActivity {
        // Uses app id app-1, base with a trailing slash as the server URL, and the one given auth.
        val flow = startFlow(FlowContext(appConfig = AppConfig("app-1", "$base/", auths = listOf(auth))))
        awaitValue { flow.shownStep() as? EulaFragment }.eulaScreen.agreeButton.performClick()
        return flow
    }

    /**
     * Waits until the flow activity is finishing, then checks the code that the end callback
     * recorded; the expected result defaults to RESULT_OK.
     */
    private fun awaitEnd(flow: FlowActivity, result: Int = Activity.RESULT_OK) {
        // takeIf turns false into null, so the wait goes on until isFinishing is true.
        awaitValue { flow.isFinishing.takeIf { it } }
        assertEquals(result, ended)
    }

    /** The sign-in's web page, as the web-view sign-in opens it. */
    private fun webPage(): WebViewActivity {
        // Takes started activities off the application's shadow until it finds one whose intent
        // carries a url extra, as the web-view sign-in starts it; the activities taken before it
        // are dropped.
        val intent = awaitValue { shadowOf(app).nextStartedActivity?.takeIf { it.getStringExtra("url") != null } }
        // Added to opened so that stop() destroys it unless the test has already done so.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).also { opened += it }.setup().get()
    }

    private fun basicSignIn(screen: BasicAuthenticationScreen, password: String) {
        screen.userNameField.value = "jane"
        screen.passwordField.value = password
        screen.okButton.tap()
    }

    @Test
    fun basicSignInRefusesAWrongPasswordThenGoesOnWithTheSignedInUser() {
        // Base64 of jane:secret as Basic authentication encodes it; the server answers any other
        // header with a 401 and a Basic challenge, so the first attempt, with the wrong password,
        // is refused.
        expectedAuth = "Basic " + Base64.getEncoder().encodeToString("jane:secret".toByteArray())
        val flow = onboarding(BasicAuth("jane"))
        val screen = awaitValue { flow.shownStep()?.view?.findViewById<BasicAuthenticationScreen>(R.id.basicAuthenticationScreen) }
        basicSignIn(screen, "wrong")
        // Waits until the error is shown and the password field is enabled again, so the refused
        // request has been handled.
        awaitValue { screen.userNameField.error?.takeIf { screen.passwordField.isEnabled } }
        assertEquals(flow.getString(R.string.the_user_name_or_password_is_not_valid), screen.userNameField.error.toString())
        // The refused credentials are not kept.
        assertNull(HttpClientHelper.getBasicCredentials())
        assertTrue(flow.shownStep() is BasicAuthenticationFragment)

        // The same screen is reused, so the second attempt runs on the step that showed the error.
        basicSignIn(screen, "secret")
        awaitEnd(flow)
        // The signed-in user is saved and current (the set-passcode flow's last step, after the server's policy).
        assertEquals("u-1", runBlocking { FlowContextRegistry.deviceUserManager.getCurrentUser() }?.user?.userId)
        // The role service path repeats the app id, and the call must carry the accepted Basic
        // header.
        assertTrue(calls.toString(), "GET /mobileservices/application/app-1/roleservice/application/app-1/v2/Me $expectedAuth" in calls)
    }

    /** The basic sign-in's password is masked as it is typed. */
    @Test
    fun basicSignInMasksThePassword() {
        val flow = onboarding(BasicAuth("jane"))
        val screen = awaitValue { flow.shownStep()?.view?.findViewById<BasicAuthenticationScreen>(R.id.basicAuthenticationScreen) }
        assertTrue(screen.passwordField.valueView.transformationMethod is PasswordTransformationMethod)
    }

    /** A first user's OAuth sign-in: the flow's launcher gets the password client's token, the OAuth step keeps it. */
    @Test
    fun oauthSignInOfThePasswordClientGoesOnWithItsToken() {
        // Matches the access_token in TOKEN, which /token returns; any request with another header
        // gets a 401.
        expectedAuth = "Bearer access-1"
        val clients = listOf(OAuthClientPassword("client-1", "app://done", "password", "jane", "secret"))
        // The OAuth config points its authorize and token endpoints at the loopback server; this
        // client's grant is password, unlike the authorization_code client in the next test.
        val flow = onboarding(OAuth(OAuthConfig("$base/authorize", "$base/token", oauthClients = clients), false))
        awaitEnd(flow)
        // The token request must be the first call the server sees, and a later /v2/Me call must
        // carry the bearer token.
        assertTrue(calls.toString(), calls.first().startsWith("POST /token") && calls.any { it.endsWith("/v2/Me $expectedAuth") })
    }

    /** A further user's account on a device with an onboarded user: the OAuth sign-in runs on the web page. */
    @Test
    fun oauthSignInOfAFurtherAccountTakesTheCodeOfTheSignInPage() {
        expectedAuth = "Bearer access-1"
        val clients = listOf(OAuthClientPassword("client-1", "app://done", "authorization_code", "jane"))
        val appConfig = AppConfig("app-1", "$base/", auths = listOf(OAuth(OAuthConfig("$base/authorize", "$base/token", oauthClients = clients), false)))
        // A current user and the saved app config are set up before the flow starts.
        runBlocking {
            FlowContextRegistry.deviceUserManager.run { makeCurrent(createUser(User("user-0", "First User"))!!) }
            FlowContextRegistry.appStoreManager.saveAppConfig(appConfig)
        }
        // Uses CREATE_ACCOUNT with the same app config instead of the onboarding helper, so the
        // EULA is agreed to here by hand.
        val flow = startFlow(FlowContext(flowType = FlowType.CREATE_ACCOUNT, appConfig = appConfig))
        awaitValue { flow.shownStep() as? EulaFragment }.eulaScreen.agreeButton.performClick()
        val page = webPage()
        // The sign-in page's URL must carry the configured client id as its client_id query
        // parameter.
        assertEquals("client-1", Uri.parse(page.intent.getStringExtra("url")).getQueryParameter("client_id"))
        // A main-frame GET to the client's redirect URI with code code-1, as the page would load
        // it after sign-in.
        val redirect = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("app://done?code=code-1")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the web view client took over the redirect instead of loading it.
        assertTrue(shadowOf(page.webView).webViewClient.shouldOverrideUrlLoading(page.webView, redirect))
        // The page activity is popped from opened and destroyed here, so stop() does not destroy
        // it a second time; the flow then exchanges the code at /token.
        opened.removeAt(opened.lastIndex).pause().stop().destroy()
        awaitEnd(flow)
        assertTrue(calls.toString(), calls.any { it.endsWith("/v2/Me $expectedAuth") })
    }

    @Test
    fun samlSignInEndsOnTheFinishPageOfTheAppConfigAndGoesOn() {
        // No expectedAuth is set, so the server accepts every request.
        val flow = onboarding(SamlAuth(SamlConfig(assertionUrl = "finish", signingCertificate = "done", relayState = "true")))
        val page = webPage()
        // The page opens the server's SAMLAuthLauncher path.
        assertEquals("$base/SAMLAuthLauncher", page.intent.getStringExtra("url"))
        // Fakes the page starting to load the URL made of the config's assertionUrl,
        // signingCertificate and relayState.
        shadowOf(page.webView).webViewClient.onPageStarted(page.webView, "$base/finish?done=true", null as Bitmap?)
        opened.removeAt(opened.lastIndex).pause().stop().destroy()
        awaitEnd(flow)
        // The user call carries no Authorization header, which the log records as null.
        assertTrue(calls.toString(), calls.any { it.endsWith("/v2/Me null") })
    }

    /** QR activation as the app's onboarding asks for it: a code that holds no app configuration is refused. */
    @Test
    fun aScannedAppConfigurationActivatesTheAppAndTheSignInFollows() {
        // ML Kit is initialized for the application before the QR reader step is reached.
        MlKitContext.initializeIfNeeded(app)
        // QR_ONLY activation with an app config whose backend differs from base, so the check at
        // the end shows that the scan replaced it.
        val flow = startFlow(FlowContext(flowOptions = FlowOptions(ActivationOption.QR_ONLY), appConfig = AppConfig("aid", "https://host")))
        awaitValue { flow.shownStep() as? EulaFragment }.eulaScreen.agreeButton.performClick()
        // Without the camera permission its notice comes first.
        awaitValue { (flow.shownStep() as? CameraPrivacyNoticeFragment)?.view?.findViewById<View>(R.id.privacy_notice_action_button) }.performClick()
        awaitValue { flow.shownStep() as? QRReaderFragment }

        // The reader's result listener gets text that is not an app configuration, and the flow
        // shows an error dialog tagged ERROR.
        QRCodeReaderScreen.resultListener.onMessage("not a configuration")
        val refused = awaitValue { (flow.supportFragmentManager.findFragmentByTag("ERROR") as? DialogFragment)?.dialog as? AlertDialog }
        // Its positive button dismisses the error, and the reader step stays on screen.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(flow.shownStep() is QRReaderFragment)

        // The string form of an AppConfig for base with Basic auth serves as the scanned code; the
        // flow accepts it, moves to the basic sign-in and sets the settings' backend URL to base.
        QRCodeReaderScreen.resultListener.onMessage(AppConfig("app-1", base, auths = listOf(BasicAuth("jane"))).toString())
        awaitValue { flow.shownStep() as? BasicAuthenticationFragment }
        assertEquals(base, SettingsProvider.get().backendUrl)
    }

    @Test
    fun theConsentScreensOfTheRegisteredServicesKeepTheUsersChoices() {
        // Anonymous subclasses register one usage service and one crash service, so both consent
        // steps are shown; stop() removes them again.
        SDKInitializer.initialize(app, arrayOf(object : UsageService() {}, object : CrashReporter() {}))
        val flow = onboarding(NoneAuth())
        awaitValue { (flow.shownStep() as? UsageConsentFragment)?.view?.findViewById<ConsentScreen>(R.id.usage_consent_screen) }.allowButton.tap()
        val crash = awaitValue { (flow.shownStep() as? CrashReportConsentFragment)?.view?.findViewById<ConsentScreen>(R.id.consent_screen) }
        // The usage choice is stored as true under key.consent.usage before the crash step is
        // answered.
        assertEquals(true, FlowContextRegistry.userStoreManager.getData("key.consent.usage"))
        crash.denyButton.tap()
        awaitEnd(flow)
        assertEquals(false, FlowContextRegistry.userStoreManager.getData("key.consent.crash"))
    }

    /** The logout flow of a signed-in user whose session token is kept under the server's host. */
    private fun logout(clientReady: Boolean): FlowActivity {
        // The settings, the HTTP client and the network are set up as ready below; only the client
        // flag is left to the caller.
        val appConfig = AppConfig("app-1", "$base/")
        SettingsProvider.set(SettingsParameters(app, appConfig))
        HttpClientProvider.setClient(OkHttpClient())
        EventDispatcher.httpClientReady = clientReady
        EventDispatcher.settingsParameterReady = true
        EventDispatcher.networkAvailable = true
        val user = runBlocking {
            FlowContextRegistry.deviceUserManager.run { makeCurrent(createUser(User("user-1", "Sample User"))!!); getCurrentUser()!! }
        }
        // The store is set up for the user, opened and given token-1 under the server's host,
        // 127.0.0.1.
        runBlocking { FlowContextRegistry.userStoreManager.run { initStore(user, true); openStore(); saveData("127.0.0.1", "token-1") } }
        return startFlow(FlowContext(flowType = FlowType.LOGOUT, appConfig = appConfig, currentUser = user))
    }

    /**
     * Waits for the AlertDialog of the dialog fragment tagged ERROR that is not shown; passing the
     * dialog that is already open lets a caller wait for the next one.
     */
    private fun FlowActivity.errorDialog(shown: AlertDialog? = null) =
        awaitValue { ((supportFragmentManager.findFragmentByTag("ERROR") as? DialogFragment)?.dialog as? AlertDialog)?.takeIf { it !== shown } }

    /** The logout asks first; its OK button logs out. */
    private fun FlowActivity.confirmLogout(): AlertDialog = errorDialog().apply {
        // The confirm dialog's positive button must read OK before it is pressed.
        assertEquals(getString(R.string.ok), getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun logoutEndsTheSessionOnTheServerForgetsItsTokenAndEndsTheFlow() {
        // With the client ready, confirming the dialog logs out.
        val flow = logout(clientReady = true)
        flow.confirmLogout()
        awaitEnd(flow)
        // The logout POST goes out without an Authorization header, and the token kept under the
        // host is removed.
        assertTrue(calls.toString(), "POST /mobileservices/sessions/v2/logout null" in calls)
        assertNull(FlowContextRegistry.userStoreManager.getData("127.0.0.1"))
    }

    @Test
    fun aLogoutWithoutAReadyClientKeepsTheTokenAndCancelsTheFlow() {
        val flow = logout(clientReady = false)
        // The confirm dialog is passed in, so the wait is for the error dialog that follows it.
        val error = flow.errorDialog(flow.confirmLogout())
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitEnd(flow, Activity.RESULT_CANCELED)
        // No request reaches the server, and the token stays in the user store.
        assertTrue(calls.isEmpty())
        assertEquals("token-1", FlowContextRegistry.userStoreManager.getData("127.0.0.1"))
    }

    private companion object {
        /**
         * access-1 is the bearer token that the OAuth tests expect; refresh_token, expires_in of
         * 3600 and token_type are the answer's other fields.
         */
        const val TOKEN = """{"access_token":"access-1","refresh_token":"refresh-1","expires_in":3600,"token_type":"bearer"}"""
    }
}
