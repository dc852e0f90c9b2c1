package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.content.Context
import app.archive.ZipExtractor
import java.io.File

/**
 * The paths of the folders the archive viewer extracted into; the viewer activity deletes them
 * when it is left.
 */
object Transfer {
    val items = ArrayList<String>()
}

object ZipUtil {
    /**
     * Extracts [file] into [folder] under the app's cache directory and returns the folder holding
     * its entries (named after the archive), or null when an entry would leave that folder or the
     * archive cannot be read. The target folder is recorded in [Transfer] for deletion.
     */
    fun unzip(context: Context, file: File, folder: String): File? {
        val outputDir = File(context.cacheDir, folder)
        outputDir.mkdirs()
        Transfer.items.add(outputDir.absolutePath)
        return ZipExtractor(file, outputDir).use { it.extract() }
    }
}
