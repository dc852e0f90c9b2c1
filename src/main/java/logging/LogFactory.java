/*
 * Builds each class's Logger2 as a dynamic proxy that passes every call by reflection to the SLF4J
 * logger of that class; getLogger makes the proxy, and logger and b return the result of
 * getLogger.
 */
package logging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.slf4j.LoggerFactory;

/**
 * Hands out the logger of a class; every call goes to the SLF4J logger of that class.
 */
public final class LogFactory {
    private LogFactory() {
    }

    public static Logger2 getLogger(Class<?> owner) {
        org.slf4j.Logger target = LoggerFactory.getLogger(owner);
        return (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(), new Class<?>[] {Logger2.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the caller gets the exception that the
                        // SLF4J logger itself threw.
                        throw e.getCause();
                    }
                });
    }

    public static Logger2 logger(Class<?> owner) {
        return getLogger(owner);
    }

    public static Logger2 b(Class<?> owner) {
        return getLogger(owner);
    }
}
