package app.http

/** The transport that sends the OData client's HTTP requests (OkHttpBridge sends them through OkHttp). */
abstract class HttpBridge {
    /** The authentication callback that requests sent through this transport use (none: null). */
    var callback: Any? = null

    /** The interceptor that sees each response before its request is closed (none: null). */
    var responseInterceptor: ResponseInterceptor? = null
}
