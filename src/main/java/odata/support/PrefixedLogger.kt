/*
 * Writes log messages with the instance name in brackets in front, through the slf4j logger of a
 * separate LibraryLogger kept as baseLogger. Each level first checks that it is enabled on that
 * logger, and only then builds the prefixed text. trace and log fall through to debug and info.
 */
package odata.support

open class PrefixedLogger(
    instanceName: String,
    logger: LibraryLogger,
) : LibraryLogger(instanceName) {
    val instanceName: String

    /**
     * All output below goes through this logger, not through the one the superclass picks from
     * instanceName.
     */
    private val baseLogger: LibraryLogger

    init {
        this.instanceName = instanceName
        this.baseLogger = logger
    }

    final override fun trace(message: String) {
        debug(message)
    }

    final override fun debug(message: String) {
        if (getLogger().logger.isDebugEnabled())
            getLogger().logger.debug(formatMessage(message))
    }

    fun formatMessage(message: String): String {
        // For example, name "db" and message "ok" give "[db] ok".
        return StringUtils.concat("[", instanceName, "] ", message)
    }

    final override fun log(message: String) {
        info(message)
    }

    final override fun info(message: String) {
        if (getLogger().logger.isInfoEnabled())
            getLogger().logger.info(formatMessage(message))
    }

    final override fun warning(message: String, throwable: Exception?, trace: Boolean) {
        if (getLogger().logger.isWarnEnabled()) {
            val text = formatMessage(message)
            // The stack trace is wiped only when warnings are enabled, so with the level off the
            // exception keeps its frames.
            LibraryLogger.clearStackTrace(throwable, trace)
            getLogger().logger.warn(text, throwable)
        }
    }

    final override fun error(message: String, throwable: Exception?, trace: Boolean) {
        if (getLogger().logger.isErrorEnabled()) {
            val text = formatMessage(message)
            LibraryLogger.clearStackTrace(throwable, trace)
            getLogger().logger.error(text, throwable)
        }
    }

    /** A logger prefixed with, and writing to the library logger of, [name]. */
    constructor(name: String) : this(name, LibraryLogger(name))

    /** The library logger it writes to (getLogger). */
    fun getBaseLogger(): LibraryLogger = baseLogger

    fun getLogger(): LibraryLogger {
        return baseLogger
    }
}
