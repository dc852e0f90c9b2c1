// Stand-in for the company's server (its sign-in, its mobile services and its procurement OData service): a
// local HTTP server on this machine's loopback address doing the work on an in-memory store (Store.kt). The start
// command and the tests start it and hand the app its address through the managed configuration "appConfig", as a
// device's management would. Each part of the service registers its handlers from its own file (Parts.kt lists
// them).
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

/** How the app signs in: basic credentials on every call, or an OAuth password client's bearer token. */
enum class SignIn { BASIC, OAUTH }

/** One request as a handler sees it, with the signed-in [user] and the [site] (child realm) it was sent for. */
class Call(
    val server: StandInServer,
    val method: String,
    /** The path with repeated slashes joined, e.g. "/RealmSet('r1')" or "/mobileservices/sessions/v2/logout". */
    val path: String,
    val query: Query,
    val headers: Map<String, String>,
    val body: String,
    val user: StoreUser?,
    /** The site that the X-Child-Realm header names (the app sends it once a site is chosen). */
    val site: Site?,
) {
    val store: Store get() = server.store
    /** For an OData call: the entity set or function name, e.g. "RealmSet" for "/RealmSet('r1')/ChildRealmSet". */
    val name: String get() = path.trimStart('/').substringBefore('/').substringBefore('(')
    /** For an OData call: the key in parentheses after the name, without quotes ("r1" for "RealmSet('r1')"). */
    val key: String? get() = path.trimStart('/').substringBefore('/').let { s ->
        if ('(' in s) s.substringAfter('(').substringBeforeLast(')').removeSurrounding("'") else null
    }
    /** For an OData call: the segments after the set and key ("ChildRealmSet" for "/RealmSet('r1')/ChildRealmSet"). */
    val rest: List<String> get() = path.trimStart('/').split('/').drop(1).filter { it.isNotEmpty() }
    fun json(): JSONObject = JSONObject(body.ifEmpty { "{}" })
    fun header(name: String): String? = headers[name.lowercase()]
}

/** What a handler answers. */
class Reply(val status: Int, val body: String = "", val contentType: String = "application/json",
            val headers: Map<String, String> = emptyMap())

fun interface Handler {
    fun handle(call: Call): Reply
}

class StandInServer(val store: Store = Store.seeded(), val signIn: SignIn = SignIn.BASIC, port: Int = 0) {
    /** Handlers by exact path (the mobile services, the token endpoint): "GET /mobileservices/..." or any method. */
    val paths = LinkedHashMap<String, Handler>()
    /** Handlers by path prefix, for paths that carry ids ("/mobileservices/application/"); longest prefix wins. */
    val prefixes = LinkedHashMap<String, Handler>()
    /** The procurement OData service's handlers by entity set or function name; a later registration replaces one. */
    val sets = HashMap<String, Handler>()
    /** Paths answered without credentials (the token endpoint). */
    val open = HashSet<String>()

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        parts.forEach { it(this) }
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)

    /** The managed configuration "appConfig" pointing the app at this server, in the form AppConfig reads. */
    fun appConfig(): String = JSONObject().put("appID", store.appId).put("protocol", "http")
        .put("host", "127.0.0.1").put("port", port)
        .put("auth", JSONArray().put(when (signIn) {
            SignIn.BASIC -> JSONObject().put("type", "basic.default").put("username", "")
            SignIn.OAUTH -> oauthConfig(this)
        })).toString()

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.replace(Regex("/{2,}"), "/").let { URLDecoder.decode(it, "UTF-8") }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val method = exchange.requestMethod
        val reply = synchronized(store) {
            store.requests += "$method $path" + headers["x-child-realm"]?.let { " [$it]" }.orEmpty()
            val user = if (path in open) null else signedIn(headers["authorization"])
            if (path !in open && user == null) unauthorized()
            else {
                val site = headers["x-child-realm"]?.let { name -> store.sites.firstOrNull { it.name == name } }
                val call = Call(this, method, path, Query(exchange.requestURI.rawQuery), headers, body, user, site)
                try {
                    route(call)?.handle(call) ?: notFound("No resource at $path.")
                } catch (e: Exception) {
                    error(500, "Internal", e.toString())
                }
            }
        }
        // The walk's log: what the app asked for, for which site, and the answer.
        println("stand-in: $method $path ${exchange.requestURI.rawQuery.orEmpty()} [${headers["x-child-realm"].orEmpty()}] -> ${reply.status}")
        val bytes = reply.body.toByteArray()
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (!path.startsWith("/mobileservices/")) exchange.responseHeaders.add("OData-Version", "4.0")
        val empty = bytes.isEmpty() || method == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (empty) -1 else bytes.size.toLong())
        if (!empty) exchange.responseBody.write(bytes)
    }

    private fun route(call: Call): Handler? =
        paths["${call.method} ${call.path}"] ?: paths[call.path]
            ?: prefixes.entries.filter { call.path.startsWith(it.key) }.maxByOrNull { it.key.length }?.value
            ?: if (call.method == "HEAD" && call.path == "/") csrf else sets[call.name]

    /** The user whose credentials (basic) or live token (OAuth) the Authorization header carries. */
    private fun signedIn(authorization: String?): StoreUser? {
        authorization ?: return null
        return when (signIn) {
            SignIn.BASIC -> authorization.takeIf { it.startsWith("Basic ") }?.let {
                val (name, password) = String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim()))
                    .split(':', limit = 2).let { p -> p[0] to p.getOrElse(1) { "" } }
                store.users.firstOrNull { u -> u.name == name && u.password == password }
            }
            SignIn.OAUTH -> store.tokens[authorization.removePrefix("Bearer ").trim()]
        }
    }

    private fun unauthorized() = Reply(401, """{"error":{"code":"Unauthorized","message":"Sign in first."}}""",
        headers = mapOf("WWW-Authenticate" to if (signIn == SignIn.BASIC) "Basic realm=\"${store.realmName}\"" else "Bearer"))

    companion object {
        /** The security token fetch before a write: HEAD on the service root. */
        private val csrf = Handler { Reply(200, headers = mapOf("X-CSRF-Token" to it.store.csrfToken)) }
    }
}
