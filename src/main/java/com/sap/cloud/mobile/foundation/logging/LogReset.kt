package com.sap.cloud.mobile.foundation.logging

import ch.qos.logback.classic.Logger
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import java.io.File
import org.slf4j.LoggerFactory

internal class LogReset {

    /**
     * Deletes all the log files in the log directory and restarts the rolling policy, the triggering policy
     * and the appender.
     */
    fun reset() {
        val franken = (LoggerFactory.getLogger("ROOT") as Logger).C()
        // If no appender is found, nothing is stopped, deleted or restarted.
        val f = franken as RollingFileAppender<*>?
        f?.run {
            // get the log directory
            val activeFileName = (rollingPolicy as FixedWindowRollingPolicy).activeFileName
            val parentFile = File(activeFileName).parentFile
            // The appender is stopped before deletion so that it has closed its open log file.
            stop()
            // delete all log files
            parentFile?.listFiles()?.forEach {
                val filePath = it.toString()
                // Any name containing .log matches, including rolled and export files.
                val isLog = filePath.contains(".log")
                if (isLog) {
                    it.delete()
                }
            }
            // The policies restart before the appender reopens its active file.
            rollingPolicy.start()
            triggeringPolicy.start()
            start()
        }
    }
}
