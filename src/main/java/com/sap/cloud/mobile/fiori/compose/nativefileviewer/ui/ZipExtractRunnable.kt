/*
 * Extracts a zip archive and hands the outcome to coroutines in the given scope. A null result
 * from the extractor switches to fallback loading; any other result goes to zipFileContentLoad
 * along with the navigator, view state, status and progress holders.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.archive.ZipExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class ZipExtractRunnable(
    private val file: File,
    private val fileState: MutableState<File>,
    private val source: ZipViewNavigator,
    private val scope: CoroutineScope,
    private val fallbackState: MutableState<Boolean>,
    private val context: Context,
    private val viewState: ZipViewerState,
    private val statusState: MutableState<String?>,
    private val progressState: MutableState<Float>
) : Runnable {
    override fun run() {
        // Ensures the default extraction directory exists before extracting.
        if (!file.exists()) {
            file.mkdirs()
        }
        val zipFile = fileState.value
        // With a root file already set on the navigator, the archive is extracted into its own
        // parent directory; otherwise it goes into file. The !! below throws if that parent is
        // null.
        val extractionTarget = if (source.rootFile != null) fileState.value.parentFile else file
        ZipExtractor(zipFile, extractionTarget!!).use { extractor ->
            Log.d("ZipViewer", "unzipping")
            val result = extractor.extract()
            if (result == null) {
                scope.launch {
                    zipFileFallbackLoad(fallbackState)
                }
            } else {
                scope.launch {
                    zipFileContentLoad(
                        source,
                        context,
                        result,
                        fileState,
                        viewState,
                        statusState,
                        progressState
                    )
                }
            }
        }
    }
}
