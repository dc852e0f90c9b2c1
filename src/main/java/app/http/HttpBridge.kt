package app.http

/** The transport that sends the OData client's HTTP requests (OkHttpBridge sends them through OkHttp). */
abstract class HttpBridge
