/*
 * Static setup for library logging. It creates the default logger named odata. traceEnabled is set
 * from the XS_LOG_TRACE flag through StringUtils.isEnvFlagSet. It is volatile, so a later change
 * made by any thread is visible to readers on other threads. Each lookup here checks the
 * environment first and then the system property of the same key.
 */
package odata.support;

public abstract class LogConfig {
    public static final LibraryLogger DEFAULT_LOGGER;
    public static volatile boolean traceEnabled;

    static {
        DEFAULT_LOGGER = new LibraryLogger("odata");
        new ThreadLocal<>();
        String env = System.getenv("");
        if (env == null) {
            env = System.getProperty("");
        }
        String fallback = "";
        if ((env == null ? "" : env).compareTo("console") != 0) {
            String env2 = System.getenv("");
            if (env2 == null) {
                env2 = System.getProperty("");
            }
            (env2 != null ? env2 : fallback).compareTo("console");
        }
        traceEnabled = StringUtils.isEnvFlagSet("XS_LOG_TRACE");
        if (!traceEnabled) {
            StringUtils.isEnvFlagSet("XS_LOG_DEBUG");
        }
    }
}
