package com.sap.cloud.mobile.foundation.remotenotification

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.sap.cloud.mobile.flowv2.ext.applyClientPolicies
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import listeners.NotificationListener
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The push service that the app's start registers: once sign-in hands it the client policies it
 * sets up its client, and the token Firebase gives is registered for the device; a received message
 * is reported back as received and handed to the app's listener; a tapped notification's message waits for the app.
 */
@RunWith(RobolectricTestRunner::class)
class FirebasePushServiceTest {
    private lateinit var server: HttpServer
    private val seen = CopyOnWriteArrayList<String>()
    private var answer = 200
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val service get() = SDKInitializer.getService<FirebasePushService>()!!

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        server.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        SettingsProvider.set(SettingsParameters(app, AppConfig("app-1", "http://127.0.0.1:${server.address.port}")))
        HttpClientProvider.setClient(OkHttpClient())
    }

    @After
    fun stop() {
        // The service stays registered for later tests: without a started client it has nothing to shut down.
        service.initialized = false
        service.client = null
        server.stop(0)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun theFirebaseTokenIsRegisteredForTheDeviceAfterSignIn() {
        // A push started by an earlier test keeps the client of its own server.
        service.initialized = false
        // Sign-in hands the client policies to the registered services.
        applyClientPolicies(ClientPolicies())

        // Firebase answers onReady's token request through this callback. A refused registration
        // leaves the service unregistered, so the next token is sent again.
        answer = 500
        RegisterTokenCallback(service).invoke("token-1")
        await { seen.size == 1 }
        Thread.sleep(100)
        assertFalse(service.registering)
        answer = 200
        RegisterTokenCallback(service).invoke("token-2")
        await { service.registering }

        assertTrue(service.registering)
        val (method, path, body) = seen[1].split(" ", limit = 3)
        assertEquals("PUT /mobileservices/push/v1/runtime/applications/app-1/os/android/devices/device-1", "$method $path")
        assertEquals("token-2", JSONObject(body).getString("pushToken"))
        assertEquals("Android", JSONObject(body).getString("deviceModel"))
    }

    @Test
    fun aRegistrationUpdateResponseIsTakenWithoutThrowing() {
        UpdateRegistrationCallback().invoke("""{"pushToken":"token-1"}""")
        UpdateRegistrationCallback().invoke(null)
    }

    @Test
    fun aReceivedMessageIsReportedAndHandedToTheAppsListener() {
        service.client = RemoteNotificationClient(HttpClientProvider.get(), SettingsProvider.get())
        val received = mutableListOf<PushRemoteMessage>()
        service.notificationListener = object : NotificationListener {
            override fun onReceive(message: PushRemoteMessage) { received += message }
        }
        service.listenerSet = true
        try {
            SAPFirebaseMessagingService().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("mobileservices.notificationId", "n-1").addData("alert", "Your requisition was approved").build())
        } finally {
            service.listenerSet = false
            service.notificationListener = null
        }

        assertEquals("n-1", received.single().notificationId)
        assertEquals("Your requisition was approved", received.single().body)
        await { seen.isNotEmpty() }
        assertEquals("PUT /mobileservices/push/v1/runtime/applications/app-1/notifications/n-1/status/received ", seen.single())
    }

    @Test
    fun tappingANotificationRecordsItsMessageAndClosesTheTrampoline() {
        val intent = Intent(app, NotificationTrampolineActivity::class.java)
            .putExtra("mobileservices.notificationId", "n-2").putExtra("Title", "Approval").putExtra("Alert", "Approved")
        val controller = Robolectric.buildActivity(NotificationTrampolineActivity::class.java, intent).create()
        try {
            assertTrue(controller.get().isFinishing)
            val job = service.pendingNotifications.single { it.pushRemoteMessage.notificationId == "n-2" }
            assertEquals("Approval", job.pushRemoteMessage.title)
            assertEquals("Approved", job.pushRemoteMessage.alert)
        } finally {
            service.pendingNotifications.clear()
            controller.destroy()
        }
    }
}
