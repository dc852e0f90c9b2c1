package com.sap.cloud.mobile.foundation.logging

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogUploadUtilTest {
    @Test
    fun logFileIsPostedAsAFormPartToTheApplicationsLogEndpointWithProgress() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var path = ""
        var body = ""
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            body = exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(201, -1)
            exchange.close()
        }
        server.start()
        try {
            SettingsProvider.set(SettingsParameters(ApplicationProvider.getApplicationContext(),
                AppConfig("my.app", "http://127.0.0.1:${server.address.port}/")))
            val file = File.createTempFile("log", ".txt").apply { writeText("line 1\n".repeat(1000)) }
            val progress = mutableListOf<Int>()

            val request = LogUploadUtil.prepareUploadRequest(file) { progress += it }
            val code = OkHttpClient().newCall(request).execute().use { it.code }

            assertEquals(201, code)
            assertEquals("/mobileservices/application/my.app/clientlogs/v1/runtime/log/application/my.app", path)
            assert(body.contains("name=\"file\"; filename=\"${file.name}\"")) { body.take(300) }
            assert(body.contains("line 1\nline 1\n"))
            assertEquals(100, progress.last())
            assertEquals(progress.sorted().distinct(), progress)
        } finally {
            server.stop(0)
        }
    }
}
