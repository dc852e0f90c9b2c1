/*
 * Checks how SamlAuthInterceptor reacts to the SAML login challenge header, using a loopback
 * server whose `session` flag decides between the challenge and the data. Each client is built
 * with a SamlSessionHandler that counts its calls in `signIns` and runs the test's sign-in action,
 * which may or may not set `session`. The tests expect that a challenge triggers one sign-in and
 * one resend, and that a second challenge fails the call as 401. They also expect that a request
 * tagged with RequestTag triggers no sign-in at all, and that a registered UserModule does not
 * stop the resend.
 */
package com.sap.cloud.mobile.foundation.authentication

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.RequestTag
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.networking.HttpException
import com.sap.cloud.mobile.foundation.user.UserModule
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SamlAuthInterceptorTest {
    private lateinit var server: HttpServer
    private lateinit var url: String

    /** The server's session: until a sign-in sets it, every request gets the SAML login challenge. */
    @Volatile
    private var session = false
    /**
     * Counts authenticate() calls across every call made on one client. Each test expects a total
     * of 1.
     */
    private var signIns = 0

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/data") { exchange ->
            val body = (if (session) "data" else "<html>login</html>").toByteArray()
            if (!session) exchange.responseHeaders.add("com.sap.cloud.security.login", "login-request")
            // The challenge is an HTTP 200 with an HTML body, so only the header marks it as a
            // login request.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/data"
    }

    @After
    fun stop() = server.stop(0)

    /**
     * signIn runs inside authenticate() after the counter is raised, so a test chooses whether the
     * sign-in opens a session.
     */
    private fun client(signIn: () -> Unit) = OkHttpClient.Builder()
        .addInterceptor(SamlAuthInterceptor(object : SamlSessionHandler {
            override fun authenticate() {
                signIns++
                signIn()
            }
        }))
        .build()

    @Test
    fun aLoginChallengeSignsInOnceAndTheRequestIsSentAgain() {
        val client = client { session = true }
        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("data", it.body!!.string())
        }
        // The session is already set, so this second call is expected to pass straight through
        // with no further sign-in.
        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("data", it.body!!.string())
        }
        assertEquals(1, signIns)
    }

    @Test
    fun aChallengeThatOutlivesTheSignInFailsAsUnauthorizedAndSdkRequestsStartNoSignIn() {
        // The sign-in leaves `session` false, so the resent request meets the challenge again.
        val client = client { /* the user left the sign-in without a session */ }
        try {
            client.newCall(Request.Builder().url(url).build()).execute().close()
            fail("a second challenge must fail the call")
        } catch (e: IOException) {
            // The server sent 200, yet the failure is expected to wrap an HttpException whose
            // response code is 401.
            assertEquals(401, (e.cause as HttpException).response.code)
        }
        assertEquals(1, signIns)

        // A request tagged as the SDK's own is challenged too, but it is expected to fail without
        // calling authenticate(), so the count stays at 1.
        val sdkRequest = Request.Builder().url(url).tag(RequestTag::class.java, RequestTag(0)).build()
        try {
            client.newCall(sdkRequest).execute().close()
            fail("an SDK request that is challenged must fail")
        } catch (e: IOException) {
            assertEquals(1, signIns)
        }
    }

    @Test
    fun aSignInWithAUserModuleRegisteredSendsTheRequestAgain() {
        // Registers an empty UserModule with the SDK services, which are shared by the whole
        // process.
        SDKInitializer.initialize(ApplicationProvider.getApplicationContext(), arrayOf(object : UserModule() {}))
        try {
            client { session = true }.newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals("data", it.body!!.string())
            }
        } finally {
            // Removes the module again even if the assertion fails, so later tests do not see it.
            SDKInitializer.services.removeAll { it is UserModule }
        }
    }
}
