/*
 * Routes library log calls to slf4j. The constructor picks one logger from the library id, and the
 * level methods forward each message to that logger. Warnings and errors can first have the
 * exception's stack trace wiped, so the log then shows the exception without its frames.
 */
package odata.support

import app.http.HttpRequest
import odata.model.ServiceModelBuilder as CsdlParser
import org.slf4j.Logger as Logger2
import org.slf4j.LoggerFactory as LogFactory

open class LibraryLogger(libId: String) : StringUtils() {
    companion object {
        /**
         * These three ids map to fixed loggers in init; any other id is used as the logger name
         * itself.
         */
        private const val LIB_ONLINE_ODATA = "OnlineOData"

        private const val LIB_ODATA_HTTP = "OData.HTTP"

        private const val LIB_ODATA_CSDL = "OData.CSDL"

        /** The error for a value that is not of the named type (StringUtils.castException). */
        fun castException(value: Any?, typeName: String) = StringUtils.castException(value, typeName)

        /** The current time in nanoseconds, for timing requests. */
        fun nanoTime(): Long = System.nanoTime()

        /** The decimal integer of the text, or null when it is not one. */
        fun parseLong(text: String): Long? = text.trim().toLongOrNull()

        /**
         * With trace false, empties the exception's stack trace in place. It therefore stays empty
         * for any code that later rethrows or logs the same exception. A null exception is left
         * alone.
         */
        fun clearStackTrace(
            throwable: Exception?,
            trace: Boolean,
        ) {
            if (throwable != null && !trace) {
                throwable.setStackTrace(arrayOf())
            }
        }
    }

    val logger: Logger2

    /** The slf4j logger (logger). */
    val delegate: Logger2 get() = logger

    init {
        // For example, "OData.HTTP" gives the logger of the HttpRequest class, while "my.lib"
        // gives a logger named "my.lib".
        logger =
            when (libId) {
                LIB_ONLINE_ODATA -> LogFactory.getLogger("odata.query.OnlineODataProvider")
                LIB_ODATA_HTTP -> LogFactory.getLogger(HttpRequest::class.java)
                LIB_ODATA_CSDL -> LogFactory.getLogger(CsdlParser::class.java)
                else -> LogFactory.getLogger(libId)
            }
    }

    override fun debug(message: String) {
        logger.debug(message)
    }

    override fun info(message: String) {
        logger.info(message)
    }

    override fun warning(
        message: String,
        throwable: Exception?,
        trace: Boolean,
    ) {
        clearStackTrace(throwable, trace)
        logger.warn(message, throwable)
    }

    override fun error(
        message: String,
        throwable: Exception?,
        trace: Boolean,
    ) {
        clearStackTrace(throwable, trace)
        logger.error(message, throwable)
    }
}
