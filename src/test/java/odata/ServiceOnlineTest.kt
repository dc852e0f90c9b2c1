package odata

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo
import com.sun.net.httpserver.HttpServer
import odata.query.QueryBuilder
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress

/**
 * The procurement service as onboarding makes it (ODataManagerProvider.createService: the online
 * provider on the service URL with the app's OkHttp client and the shipped metadata) reads the
 * signed-in user from the service as an instance of its generated class.
 */
class ServiceOnlineTest {
    private val requests = ArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/svc/") { exchange ->
            synchronized(requests) { requests.add(exchange.requestMethod + " " + exchange.requestURI) }
            val found = exchange.requestURI.path == "/svc/UserInfoSet"
            val body = (if (found) """{"value":[{"UserInfoId":"u1","Name":"Ada Buyer","Currency":"EUR"}]}"""
                else """{"error":{"code":"404","message":"not found"}}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("OData-Version", "4.0")
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun userIsReadThroughTheOnlineProvider() {
        val service = ODataManagerProvider().createService(OkHttpClient(), "http://localhost:${server.address.port}/svc/")
        val user = service.fetchUserInfo(QueryBuilder())
        assertTrue(user is UserInfo)
        assertEquals("Ada Buyer", user.getRequiredValue(user.entityType.getProperty("Name")).toString())
        assertEquals(listOf("GET /svc/UserInfoSet"), requests)
    }
}
