/*
 * Builds one export log file: it takes the logback rolling file appender behind the ROOT logger
 * and collects each non-empty rolled file named by its fixed-window pattern. It appends their
 * bytes in index order to a new timestamp-named file beside the active log, then appends one
 * '#'-delimited preamble line describing the device and runtime. Each call creates a new export
 * file.
 */
package com.sap.cloud.mobile.foundation.logging

import android.os.Build
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.slf4j.LoggerFactory

internal class ExportLogCollector {

    /**
     * Merges all the non-empty log files and a runtime preamble into a single export file and returns it.
     */
    fun collect(): File {
        // The object obtained for "ROOT" must be a logback classic Logger, or the cast throws
        // ClassCastException.
        val sapLogger = d_2.c("ROOT") as ch.qos.logback.classic.Logger
        val publicLogFile =
            sapLogger.C() as RollingFileAppender<ILoggingEvent>
        val rollingPolicy = publicLogFile.rollingPolicy as FixedWindowRollingPolicy
        val maxIndex = rollingPolicy.maxIndex
        val pattern = rollingPolicy.fileNamePattern
        val files = mutableListOf<File>()
        // The range is inclusive: with maxIndex 3, indexes 0 to 3 are each substituted for %i, so
        // a pattern app.%i.log yields app.2.log for index 2.
        for (index in 0..maxIndex) {
            val path = pattern.replace("%i", index.toString())
            val file = File(path)
            // Missing or zero-length files are skipped and add nothing to the export.
            if (file.exists() && file.length() > 0) {
                files.add(file)
            }
        }

        val franken = (d_2.c("ROOT") as Logger).C()
        // A null appender ends the export with IllegalStateException.
        val f = (franken ?: throw IllegalStateException("SAP rolling file appender not initialized.")) as RollingFileAppender<*>
        val attachmentPath = File(f.file).parent + File.separator + "export.%i.log"
        val attachPath = attachmentPath.replace("%i",System.currentTimeMillis().toString())
        /**
         * The file into which all the log files are merged.
         */
        val consolidatedFile =
            File(attachPath)
        val exportFiles = listOf<File>(consolidatedFile)
        // merge all logs
        var position: Long = 0
        //used to copy all the log file contents to export.*.log files.
        for (file in emptyList<File>() + files) {
            FileInputStream(file).channel.use { from ->
                FileOutputStream(consolidatedFile, true).channel.use { target ->
                    val count = target.transferFrom(from, position, from.size())
                    // position grows by the bytes each file added, so the next file lands directly
                    // after the previous one.
                    position += count
                }
            }
        }
        // write log runtime preamble
        OutputStreamWriter(FileOutputStream(consolidatedFile, true), Charset.defaultCharset()).use { writer ->
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)
            // This line is written after the merged logs, so it ends the export file.
            val preamble = StringBuilder(220).apply {
                append('#')
                append(sdf.format(Date()))
                append("#INFO##com.sap.cloud.mobile.foundation##Device[")
                append((Build.BRAND + " " + Build.MANUFACTURER + " " + Build.MODEL).replace("#", "\\u0023"))
                append("] Android[")
                append((Build.VERSION.RELEASE + " " + Build.VERSION.CODENAME).replace("#", "\\u0023"))
                append("] SAP BTP SDK for Android[")
                append("24.12.4 release".replace("#", "\\u0023"))
                append("]#\n")
            }.toString()
            writer.write(preamble)
        }

        return exportFiles.first()
    }
}
