package odata.query;

import app.http.HttpBridge;

public final class NameResolution {

    public String name;

    public StringList parts;

    /**
     * Volatile, so a write is seen by other threads; the other fields are not volatile.
     */
    public volatile boolean resolved;

    public HttpBridge value;

    public NameResolution() { }

    /** The methods sent tunnelled through POST (parts). */
    public StringList getTunneledMethods() {
        return parts;
    }

    /** The transport that sends the requests (value). */
    public HttpBridge getHttpClient() {
        return value;
    }

    public void setHttpClient(HttpBridge client) {
        value = client;
    }

    /** The header that carries a tunnelled method (name). */
    public String getMethodHeader() {
        return name;
    }
}
