/*
 * Runs TelemetryUploadWorker.doWork directly, without WorkManager scheduling, against a local
 * server that records each request's path and body and replies with the status held in answer.
 * Before each test a TelemetryService is started and handed a ready HTTP client. Its store, taken
 * from SessionTelemetry.secureStore, is where the tests count rows. After each test that store is
 * detached and deleted, so the next test starts with an empty table. The three tests cover an
 * ended session that is sent and removed, an open session that is held back until it ends, and a
 * refused upload that is kept for retry, along with an enforced end that is dropped without being
 * sent.
 */
package com.sap.cloud.mobile.foundation.telemetry

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.telemetry.SessionTelemetry
import app.telemetry.TelemetryService
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.HttpClientReadyState
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sessions that SessionTelemetry records in the store that TelemetryService opens are sent as one report to the
 * client usage endpoint; the store keeps them until an upload succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryUploadWorkerTest {
    private lateinit var server: HttpServer
    private lateinit var store: SecureDatabase
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The default 201 is the status the worker treats as success in these tests.
     */
    private var answer = 201
    private val received = mutableListOf<Pair<String, String>>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received += exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        server.start()
        SettingsProvider.set(SettingsParameters(app, AppConfig("app-1", "http://127.0.0.1:${server.address.port}")))
        HttpClientProvider.setClient(OkHttpClient())
        // The service opens its store under the device key once a client is ready, as after sign-in.
        EncryptionUtil.appContext = app
        TelemetryService().apply { init(app, "telemetry") }.onStateChanged(HttpClientReadyState())
        store = SessionTelemetry.secureStore!!
    }

    @After
    fun stop() {
        // SessionTelemetry is shared by all tests, so its store reference is cleared here as well
        // as the file being deleted.
        SessionTelemetry.secureStore = null
        store.deleteDatabase(app)
        server.stop(0)
    }

    /**
     * This factory creates no workers. It only fills the parameter, because doWork is called
     * directly.
     */
    private val noWorkers = object : WorkerFactory() {
        override fun createWorker(context: Context, name: String, params: WorkerParameters) = null
    }

    private fun upload(): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // The upload date input uses the same cut-off value as the query in storedRows, so the row
        // count covers the same range the worker is given. The two updater lambdas return futures
        // that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), workDataOf("telemetry.upload.date" to "9999"), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            noWorkers, { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // runBlocking waits for the suspending doWork, and the server records a request before it
        // replies, so received is complete when this returns.
        return runBlocking { TelemetryUploadWorker(app, params).doWork() }
    }

    private fun storedRows(): Int {
        val cursor = store.queryWithArgs("SELECT * FROM mobile_foundation_telemetry WHERE event_date <= ?", "9999")
        var rows = 0
        while (cursor.f()) rows++
        return rows
    }

    @Test
    fun aClosedSessionIsUploadedAsOneReportAndRemovedFromTheStore() {
        // The service started the session when the client became ready.
        SessionTelemetry.recordSession(null, "SessionEnd")

        assertEquals(ListenableWorker.Result.success(), upload())
        val (path, body) = received.single()
        assertEquals("/mobileservices/service-key/telemetry/v1/runtime/clientusage", path)
        val report = JSONObject(body)
        assertEquals("app-1", report.getJSONObject("appInfo").getString("application"))
        assertEquals("SessionEnd", report.getJSONArray("sessions").getJSONObject(0).getJSONArray("events").getJSONObject(0).getString("name"))
        // Zero rows means every row up to the cut-off was removed after the accepted upload,
        // including the rows written during setup.
        assertEquals(0, storedRows())
    }

    @Test
    fun aSessionStillOpenAtAnUploadIsReportedWhenItEnds() {
        // The session that the service started has no end yet: nothing is sent, and its start stays.
        assertEquals(ListenableWorker.Result.success(), upload())
        assertTrue(received.isEmpty())
        SessionTelemetry.recordSession(null, "SessionEnd")
        assertEquals(ListenableWorker.Result.success(), upload())
        // The second upload sends the session once it has ended, as a single report.
        assertEquals(1, JSONObject(received.single().second).getJSONArray("sessions").length())
    }

    @Test
    fun aRefusedUploadIsRetriedAndAnEnforcedEndSendsNothing() {
        SessionTelemetry.recordSession(null, "SessionEnd")
        answer = 500
        // A 500 reply gives retry rather than failure, and the rows stay in the store.
        assertEquals(ListenableWorker.Result.retry(), upload())
        // The service's enforced end of an earlier session and its start, and this end.
        assertEquals(3, storedRows())

        // A session that the service ended on its own (a new client, say) is not reported; its rows are dropped.
        store.execSql("DELETE FROM mobile_foundation_telemetry")
        SessionTelemetry.recordSession(null, "SessionStart")
        SessionTelemetry.recordSession("enforced" to "true", "SessionEnd")
        received.clear()
        assertEquals(ListenableWorker.Result.success(), upload())
        assertTrue(received.isEmpty())
        // The dropped session ends in success with no request sent, and its rows are still
        // removed.
        assertEquals(0, storedRows())
    }
}
