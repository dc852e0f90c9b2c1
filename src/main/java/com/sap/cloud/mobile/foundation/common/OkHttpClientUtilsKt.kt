@file:JvmName("OkHttpClientUtilsKt")

package com.sap.cloud.mobile.foundation.common

import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

/**
 * Unknown JSON keys are skipped instead of failing decoding.
 */
@JvmField
val jsonConfig: Json = Json { ignoreUnknownKeys = true }

/** The same Json as [jsonConfig], under the name the settings policies use. */
val defaultJson: Json = jsonConfig

// Rebuilds the client so that [interceptor] replaces any application interceptor of the same type.
fun OkHttpClient.addUniqueInterceptor(interceptor: Interceptor): OkHttpClient {
    // The first rebuild drops every interceptor of the new one's type, subclasses included. The
    // originals are then added again, and the final rebuild() keeps the first of each class name.
    // The new interceptor ends up last.
    val builder = rebuild(interceptor).newBuilder()
    interceptors
        .filterNot { interceptor.javaClass.isInstance(it) }
        .distinctBy { it.javaClass.name }
        .map { builder.addInterceptor(it) }
        .toMutableList()
    builder.addInterceptor(interceptor)
    return builder.build().rebuild()
}

// Rebuilds the client so that [interceptor] replaces any network interceptor of the same type.
fun OkHttpClient.addUniqueNetworkInterceptor(interceptor: Interceptor): OkHttpClient {
    val builder = rebuild(excludedNetworkInterceptor = interceptor).newBuilder()
    networkInterceptors
        .filterNot { interceptor.javaClass.isInstance(it) }
        .distinctBy { it.javaClass.name }
        .map { builder.addNetworkInterceptor(it) }
    builder.addNetworkInterceptor(interceptor)
    return builder.build().rebuild()
}

/**
 * Interceptors are not copied here. The connection pool and dispatcher are shared with the source
 * client.
 */
fun OkHttpClient.Builder.copySettingsFrom(client: OkHttpClient) {
    cookieJar(client.cookieJar)
    authenticator(client.authenticator)
    connectTimeout(client.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    val trustManager = client.x509TrustManager
    // The SSL socket factory is set only together with an X509 trust manager; without one the
    // builder keeps its default TLS setup.
    if (trustManager != null) {
        sslSocketFactory(client.sslSocketFactory, trustManager)
    }
    callTimeout(client.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    certificatePinner(client.certificatePinner)
    dns(client.dns)
    readTimeout(client.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    retryOnConnectionFailure(client.retryOnConnectionFailure)
    connectionPool(client.connectionPool)
    dispatcher(client.dispatcher)
    eventListenerFactory(client.eventListenerFactory)
    minWebSocketMessageToCompress(client.minWebSocketMessageToCompress)
    hostnameVerifier(client.hostnameVerifier)
    connectionSpecs(client.connectionSpecs)
    followRedirects(client.followRedirects)
    pingInterval(client.pingIntervalMillis.toLong(), TimeUnit.MILLISECONDS)
    followSslRedirects(client.followSslRedirects)
    writeTimeout(client.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    protocols(client.protocols)
    proxyAuthenticator(client.proxyAuthenticator)
    proxySelector(client.proxySelector)
}

// Builds a fresh client with de-duplicated interceptors, leaving out those of the excluded types.
fun OkHttpClient.rebuild(
    excludedInterceptor: Interceptor? = null,
    excludedNetworkInterceptor: Interceptor? = null
): OkHttpClient {
    // Keeps the first interceptor of each class name. Instances of an excluded type or its
    // subclasses are dropped.
    val builder = OkHttpClient.Builder()
    interceptors
        .distinctBy { it.javaClass.name }
        .filter { excludedInterceptor == null || !excludedInterceptor.javaClass.isInstance(it) }
        .map { builder.addInterceptor(it) }
    networkInterceptors
        .distinctBy { it.javaClass.name }
        .filter { excludedNetworkInterceptor == null || !excludedNetworkInterceptor.javaClass.isInstance(it) }
        .map { builder.addNetworkInterceptor(it) }
    builder.copySettingsFrom(this)
    return builder.build()
}

/**
 * The tag replaces any earlier RequestTag on the request. The cast requires newCall to return a
 * RealCall.
 */
fun OkHttpClient.newRealCall(request: Request): RealCall {
    val taggedRequest = request.newBuilder()
        .tag(RequestTag::class.java, RequestTag(0))
        .build()
    return newCall(taggedRequest) as RealCall
}

/** A call of [newRealCall]'s kind: the request goes out tagged as one the SDK sends itself. */
fun OkHttpClient.createConnection(request: Request): Call = newRealCall(request)

/** Returns a client that also runs the given network interceptors, after its own. */
fun OkHttpClient.withNetworkInterceptors(vararg interceptors: Interceptor): OkHttpClient =
    newBuilder().apply { interceptors.forEach { addNetworkInterceptor(it) } }.build()

/** Returns a client that also runs the given application interceptors, after its own. */
fun OkHttpClient.withApplicationInterceptors(vararg interceptors: Interceptor): OkHttpClient =
    newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()

/** A call of [newRealCall]'s kind on [client]: the request is sent without starting a sign-in. */
fun newSilentCall(client: OkHttpClient, request: Request): Call = client.newRealCall(request)
