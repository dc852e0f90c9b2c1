package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Saves downloaded content (a theme archive, a client resource bundle) as a file of the app's
 * files folder.
 */
object DownloadedFiles {
    /**
     * Writes [bytes] to [fileName] in the files folder. An existing file is replaced when
     * [overwrite] is set; otherwise it stays and an IOException is thrown.
     */
    @JvmStatic
    fun save(context: Context, bytes: ByteArray, fileName: String, overwrite: Boolean) {
        val file = File(context.filesDir, fileName)
        if (file.exists() && !overwrite) {
            throw IOException("File $fileName already exists.")
        }
        file.writeBytes(bytes)
    }
}
