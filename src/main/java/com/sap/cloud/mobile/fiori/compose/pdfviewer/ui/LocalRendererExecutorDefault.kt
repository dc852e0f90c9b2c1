/*
 * Creates a new single-thread executor on each call, so tasks submitted to it run one at a time,
 * in order.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object RendererExecutorDefault : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
