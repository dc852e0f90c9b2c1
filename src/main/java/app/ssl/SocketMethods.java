/*
 * Holds three reflected Method handles for session tickets, hostname and ALPN protocol, stored as
 * given by the constructor and never reassigned.
 */
package app.ssl;

import java.lang.reflect.Method;

public final class SocketMethods {
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnProtocol;

    public SocketMethods(Method setUseSessionTickets, Method setHostname, Method getAlpnProtocol) {
        this.setUseSessionTickets = setUseSessionTickets;
        this.setHostname = setHostname;
        this.getAlpnProtocol = getAlpnProtocol;
    }
}
