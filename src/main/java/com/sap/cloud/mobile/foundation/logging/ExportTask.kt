package com.sap.cloud.mobile.foundation.logging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportTask {

    /**
     * Collection reads and writes files, so it runs on the IO dispatcher. The resulting file is
     * not returned.
     */
    suspend operator fun invoke() {
        // bundle the log files into a single export file off the main thread
        val file = withContext(Dispatchers.IO) {
            ExportLogCollector().collect()
        }
    }
}
