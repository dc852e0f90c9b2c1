package logging

/** The logging context (logback) whose properties the log configuration reads (DATA_DIR, EXT_DIR, ...). */
typealias PropertyContext = ch.qos.logback.core.Context
