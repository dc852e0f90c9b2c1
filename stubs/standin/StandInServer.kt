// Stand-in for the company's server (its sign-in, its mobile services and its procurement OData service): a
// local HTTP server on this machine's loopback address doing the work on an in-memory store (Store.kt). The start
// command and the tests start it and hand the app its address through the managed configuration "appConfig", as a
// device's management would. Each part of the service registers its handlers from its own file (Parts.kt lists
// them). The attachments' REST calls go to https on the default port of the same host: the stand-in serves them over
// TLS on the loopback's port 443 too, with a certificate that it makes for itself and that this JVM trusts, as a
// device trusts its company's CA.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Base64
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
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
    /** The body as sent (a file's bytes in an upload). */
    val bytes: ByteArray = body.toByteArray(),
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
            val headers: Map<String, String> = emptyMap(), val bytes: ByteArray = body.toByteArray())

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
    /** The same service over TLS on port 443 (the attachments' address), while the port is free. */
    private var https: HttpsServer? = null

    init {
        parts.forEach { it(this) }
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    fun start() = apply {
        http.start()
        https = try {
            HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
                httpsConfigurator = HttpsConfigurator(tls)
                createContext("/") { exchange -> exchange.use { answer(it) } }
                start()
            }
        } catch (e: IOException) {
            println("stand-in: no attachments here, port 443 is not free ($e)")
            null
        }
    }

    fun stop() {
        http.stop(0)
        https?.stop(0)
        https = null
    }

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
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.toString(Charsets.UTF_8)
        val method = exchange.requestMethod
        val reply = synchronized(store) {
            store.requests += "$method $path" + headers["x-child-realm"]?.let { " [$it]" }.orEmpty()
            val user = if (path in open) null else signedIn(headers["authorization"])
            if (path !in open && user == null) unauthorized()
            else {
                val site = headers["x-child-realm"]?.let { name -> store.sites.firstOrNull { it.name == name } }
                val call = Call(this, method, path, Query(exchange.requestURI.rawQuery), headers, body, user, site, bytes)
                try {
                    route(call)?.handle(call) ?: notFound("No resource at $path.")
                } catch (e: Exception) {
                    error(500, "Internal", e.toString())
                }
            }
        }
        // The walk's log: what the app asked for, for which site, and the answer.
        println("stand-in: $method $path ${exchange.requestURI.rawQuery.orEmpty()} [${headers["x-child-realm"].orEmpty()}] -> ${reply.status}")
        val answer = reply.bytes
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        if (answer.isNotEmpty()) exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (!path.startsWith("/mobileservices/")) exchange.responseHeaders.add("OData-Version", "4.0")
        val empty = answer.isEmpty() || method == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (empty) -1 else answer.size.toLong())
        if (!empty) exchange.responseBody.write(answer)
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

        /**
         * The TLS server's key and certificate, made at the first start: a self-signed certificate for the loopback
         * address, which this JVM trusts from then on (its default trust store, which the app's HTTP clients read
         * when they are built, holds it).
         */
        private val tls: SSLContext by lazy {
            val keys = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            val name = X500Name("CN=127.0.0.1, O=Stand-in")
            val now = System.currentTimeMillis()
            val certificate = JcaX509CertificateConverter().getCertificate(JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(now), Date(now - 60_000), Date(now + 365L * 86_400_000), name, keys.public)
                .addExtension(Extension.basicConstraints, true, BasicConstraints(true))
                .addExtension(Extension.subjectAlternativeName, false, GeneralNames(arrayOf(
                    GeneralName(GeneralName.iPAddress, "127.0.0.1"), GeneralName(GeneralName.dNSName, "localhost"))))
                .build(JcaContentSignerBuilder("SHA256withRSA").setProvider("SunRsaSign").build(keys.private)))
            val password = "stand-in".toCharArray()
            val trustStore = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
            KeyStore.getInstance("PKCS12").apply { load(null) }.apply { setCertificateEntry("stand-in", certificate) }
                .let { store -> trustStore.outputStream().use { store.store(it, password) } }
            System.setProperty("javax.net.ssl.trustStore", trustStore.path)
            System.setProperty("javax.net.ssl.trustStorePassword", String(password))
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val keyStore = KeyStore.getInstance("PKCS12").apply { load(null) }
                .apply { setKeyEntry("stand-in", keys.private, password, arrayOf(certificate)) }
            // The JVM's first TLS provider: under Robolectric, Conscrypt (the JDK's own TLS doesn't start beside it).
            SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }.keyManagers, null, null)
            }
        }
    }
}
