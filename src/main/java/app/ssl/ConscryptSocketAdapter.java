/*
 * Socket adapter that s_2.p tests by class name against the Conscrypt package prefix. create()
 * walks the socket's class hierarchy up to the class named OpenSSLSocketImpl and wraps that class
 * in AccountingSectionKt.
 */
package app.ssl;

import androidx.compose.material.k0_2;

import javax.net.ssl.SSLSocket;

import kotlin.text.s_2;

public final class ConscryptSocketAdapter implements AccountingViewModel {

    @Override
    public final boolean matches(SSLSocket socket) {
        return s_2.p(socket.getClass().getName(),
		        "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final CategoryOptions create(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        // The socket's own class counts if it matches. Only the simple name is compared, so the
        // package does not matter, and running out of superclasses throws AssertionError.
        while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            socketClass = socketClass.getSuperclass();
            if (socketClass == null)
                throw new AssertionError(k0_2.o("No OpenSSLSocketImpl superclass of socket of type ",
                        socket.getClass()));
        }
        return new AccountingSectionKt(socketClass);
    }
}
