/*
 * Checks the log upload path against a loopback server that records the last request's path and
 * body and answers with a chosen status. LogUploadUtil.prepareUploadRequest should post the file
 * as a multipart "file" part to the application's client-log endpoint and report progress in
 * rising percentages up to 100. LogUploadWorker is run directly, with hand-built WorkerParameters
 * and a run-attempt count chosen per case. It should delete a log that was uploaded and ask for a
 * retry after a refused upload. On the attempt count 3 it should stop without sending, rename the
 * file with a .failed suffix and report an error message.
 */
package com.sap.cloud.mobile.foundation.logging

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogUploadUtilTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    /**
     * Status the server replies with. The worker test changes it to 500 to simulate a refusal.
     */
    private var answer = 201
    /**
     * Path of the last request. It is cleared before a run to show whether that run sent anything.
     */
    private var path = ""
    private var body = ""

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            body = exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        server.start()
        SettingsProvider.set(SettingsParameters(app, AppConfig("my.app", "http://127.0.0.1:${server.address.port}/")))
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun logFileIsPostedAsAFormPartToTheApplicationsLogEndpointWithProgress() {
        // 1000 lines of 7 bytes each, 7000 bytes in total, so progress is reported more than once.
        val file = File.createTempFile("log", ".txt").apply { writeText("line 1\n".repeat(1000)) }
        val progress = mutableListOf<Int>()

        val request = LogUploadUtil.prepareUploadRequest(file) { progress += it }
        val code = OkHttpClient().newCall(request).execute().use { it.code }

        assertEquals(201, code)
        assertEquals("/mobileservices/application/my.app/clientlogs/v1/runtime/log/application/my.app", path)
        assert(body.contains("name=\"file\"; filename=\"${file.name}\"")) { body.take(300) }
        assert(body.contains("line 1\nline 1\n"))
        assertEquals(100, progress.last())
        // The percentages must already be in ascending order with no repeats.
        assertEquals(progress.sorted().distinct(), progress)
    }

    /**
     * Builds WorkerParameters by hand, with `attempt` as the run attempt count, a factory that
     * makes no workers, and progress and foreground updaters whose futures are never completed.
     */
    private fun runWorker(file: File, attempt: Int): ListenableWorker.Result {
        // The worker uploads through the provider's shared client, so a plain one is set before
        // each run.
        HttpClientProvider.setClient(OkHttpClient())
        val executor = Executors.newSingleThreadExecutor()
        val noWorkers = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) = null
        }
        val params = WorkerParameters(UUID.randomUUID(), workDataOf(LogUploadWorker.INPUT_LOG_UPLOAD_FILE_NAME to file.path),
            emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), noWorkers, { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // doWork is called directly inside runBlocking, with no WorkManager scheduling it.
        return runBlocking { LogUploadWorker(app, params).doWork() }
    }

    @Test
    fun theWorkerDeletesAnUploadedLogRetriesARefusalAndGivesUpAfterThreeRuns() {
        val file = File.createTempFile("log", ".txt").apply { writeText("line 1\n") }
        assertEquals(ListenableWorker.Result.success(), runWorker(file, 0))
        assertFalse(file.exists())

        answer = 500
        file.writeText("line 2\n")
        // The server answers 500, so the worker is expected to ask for a retry and keep the file
        // for the next run.
        assertEquals(ListenableWorker.Result.retry(), runWorker(file, 1))
        assertTrue(file.exists())

        path = ""
        // With a run attempt count of 3, the worker is expected to give up before sending, so
        // `path` stays empty.
        val result = runWorker(file, 3)
        assertEquals("", path)
        assertTrue(File(file.path + ".failed").exists())
        assertEquals(app.getString(com.sap.cloud.mobile.foundation.R.string.log_upload_failed),
            result.outputData.getString(LogUploadWorker.OUTPUT_LOG_UPLOAD_ERROR_MESSAGE))
    }
}
