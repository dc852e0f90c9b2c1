package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import androidx.compose.runtime.staticCompositionLocalOf
import java.io.File
import java.util.Locale

/**
 * Tells which viewer handles a file, from its extension.
 */
open class FileTypeResolver {
    enum class HandleType { PDF, IMAGE, TEXT, WEB, VIDEO, AUDIO, ARCHIVE, LINK, UNSUPPORTED }

    open fun getHandleType(file: File): HandleType =
        when (file.extension.lowercase(Locale.ROOT)) {
            "pdf" -> HandleType.PDF
            "png", "jpg", "jpeg", "gif", "webp", "bmp" -> HandleType.IMAGE
            "txt", "json", "csv", "xml", "log" -> HandleType.TEXT
            "html", "htm" -> HandleType.WEB
            "mp4", "3gp", "webm", "mkv", "mov" -> HandleType.VIDEO
            "mp3", "m4a", "aac", "wav", "ogg", "flac" -> HandleType.AUDIO
            "zip" -> HandleType.ARCHIVE
            "url", "webloc" -> HandleType.LINK
            else -> HandleType.UNSUPPORTED
        }
}

/** The resolver the archive viewer reads; providing another changes how listed files are told apart. */
val localFileHandler = staticCompositionLocalOf { FileTypeResolver() }
