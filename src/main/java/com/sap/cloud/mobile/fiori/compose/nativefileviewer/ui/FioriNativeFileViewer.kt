/*
 * Shows a local file with a viewer picked by the handle type from LocalFileHandler. PDFs and
 * images get their own viewers, text and web files load in an Android WebView through a
 * WebViewAssetLoader, video and audio play in an ExoPlayer, and archives go to the archive viewer.
 * Branches write the shared FileSelectionState's file and viewer (a print adapter, or null for
 * media) and, in several cases, call notifyChanged from a SideEffect once composition has applied.
 * A disposable effect clears both fields when the viewer leaves composition.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.webkit.WebViewAssetLoader
import com.google.common.io.Files
import com.sap.cloud.mobile.fiori.compose.common.PdfPrintAdapter
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.FioriPDFViewer
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorContent
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorDefaults
import app.archive.FileSelectionState
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.ZipFileViewer as FioriArchiveViewer
import java.io.File

@Composable
internal fun WebView(modifier: Modifier, pathHandler: WebViewAssetLoader, state: FileSelectionState, fileName: String, url: String) {
    // The update lambda is remembered per url and reloads only when the WebView shows a different
    // url, so recomposing with the same url does not reload the page.
    val webPath = remember(key1 = url) {
        { webView: android.webkit.WebView ->
            if (webView.url != url) {
                webView.loadUrl(url)
            }
        }
    }

    AndroidView(
        factory = { context ->
            android.webkit.WebView(context).apply {
                // The client answers every request through pathHandler, so the https appassets URL
                // built by the caller resolves to the file on disk.
                val client = ResourceWebViewClient(pathHandler, this)
                webViewClient = client
                // Set inside the factory, so the print adapter is created once per WebView
                // instance and not on each recomposition.
                state.viewer = createPrintDocumentAdapter(fileName)
                loadUrl(url)
            }
        },
        modifier = modifier,
        update = webPath,
    )
}

@Composable
internal fun FioriNativeFileViewer(modifier: Modifier = Modifier, file: File, state: FileSelectionState) {
    FioriNativeFileViewer(state, modifier, file)
}

@Composable
internal fun VideoPlayer(modifier: Modifier, file: File) {
    FioriMediaPlayer(modifier, Uri.fromFile(file))
}

@Composable
fun FioriMediaPlayer(modifier: Modifier, uri: Uri) {
    val seekIncrement = LocalPlayerSeekIncrement.current
    // Saveable and keyed on the uri, so after a failure a recreated screen shows the message
    // instead of building a new player.
    val failed = rememberSaveable(uri.toString()) { mutableStateOf(false) }
    if (failed.value) {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(text = stringResource(id = R.string.nativefileviewer_media_playback_failed), modifier = Modifier.align(Alignment.Center))
        }
        return
    }

    val loading = remember { mutableStateOf(true) }
    val context = LocalContext.current
    val mediaItem = MediaItem.fromUri(uri)
    val listener = remember(uri.toString()) { PlayerStateListener(loading, failed) }
    // One player per uri string; it is released by the effect below when the uri changes or this
    // leaves composition.
    val player = remember(uri.toString()) {
        ExoPlayer.Builder(context).build().apply {
            prepare()
            setMediaItem(mediaItem)
            addListener(listener)
        }
    }
    DisposableEffect(uri.toString()) {
        onDispose { player.release() }
    }

    Box(modifier = modifier.background(MaterialTheme.colors.background, RectangleShape)) {
        // Keeps the playback position across recreation
        rememberSaveable(
            uri.toString(),
            saver = object : Saver<Long, Long> {
                // The stored value is ignored and the live position is saved instead; if playback
                // was at 12000 ms, restore seeks the new player to 12000.
                override fun SaverScope.save(value: Long): Long = player.currentPosition

                override fun restore(value: Long): Long {
                    player.seekTo(value)
                    return value
                }
            },
        ) { 0L }

        // The spinner shows only while the listener has not cleared loading and the player is not
        // yet ready; otherwise the PlayerView is shown.
        if (loading.value && player.playbackState != Player.STATE_READY) {
            FioriCircularProgressIndicator(
                FioriProgressIndicatorContent(0),
                Modifier.size(64.dp).align(Alignment.Center),
                colors = FioriProgressIndicatorDefaults.colors(MaterialTheme.colors.primary),
            )
        } else {
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        this.player = player
                        // The seek increment is applied only when the view is created, so a later
                        // change of LocalPlayerSeekIncrement does not reach an existing
                        // PlayerView.
                        seekIncrement.applyTo(this)
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view -> view.player = player },
            )
        }
    }
}

/**
 * Static composition local; providers can override the seek increment, otherwise
 * SeekIncrement.DEFAULT is used.
 */
val LocalPlayerSeekIncrement = staticCompositionLocalOf { SeekIncrement.DEFAULT }

@Composable
internal fun FioriNativeFileViewer(fileSelection: FileSelectionState, modifier: Modifier, file: File) {
    val context = LocalContext.current
    var path = file.parent
    val filename = file.name!!

    when (LocalFileHandler.current.getHandleType(file)) {
        FileTypeResolver.HandleType.PDF -> {
            fileSelection.file = file
            // The descriptor is opened once per absolute path and closed by the effect below when
            // the path changes or this leaves composition.
            val pFile = remember(file.absolutePath) {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            }
            DisposableEffect(pFile) {
                onDispose { pFile.close() }
            }
            fileSelection.viewer = PdfPrintAdapter(filename, context, pFile)
            SideEffect { fileSelection.notifyChanged() }
            FioriPDFViewer(modifier, file)
        }
        FileTypeResolver.HandleType.IMAGE -> {
            FioriImageViewer(modifier, file)
            fileSelection.file = file
            fileSelection.viewer = ImagePrintAdapter(context, file, filename)
            SideEffect { fileSelection.notifyChanged() }
        }
        FileTypeResolver.HandleType.TEXT,
        FileTypeResolver.HandleType.WEB,
        -> {
            val tempDir = File(context.cacheDir, "native_txt_tmp")
            // Null means the loader refused this directory, which triggers serving a copy from the
            // cache instead.
            var pathHandler = createPathHandler(path)
            if (pathHandler == null) {
                // The directory cannot be served directly, so the file is served from a copy in the cache directory
                if (!tempDir.exists()) {
                    tempDir.mkdirs()
                }
                val tempFile = File(tempDir, file.name)
                // A file of the same name already in the cache subdirectory is overwritten.
                Files.copy(file, tempFile)
                fileSelection.file = tempFile

                path = tempDir.absolutePath
                pathHandler = createPathHandler(path)
            } else {
                fileSelection.file = file
            }
            if (pathHandler != null) {
                WebView(modifier = modifier, pathHandler = pathHandler, state = fileSelection, fileName = filename, url = "https://appassets.androidplatform.net$path/$filename")
            }
            // Deletes the whole cache subdirectory when path changes or this leaves composition,
            // but only when the file was served from the cache copy.
            DisposableEffect(path) {
                onDispose { if (path == tempDir.absolutePath) tempDir.deleteRecursively() }
            }
        }
        FileTypeResolver.HandleType.VIDEO,
        FileTypeResolver.HandleType.AUDIO,
        -> {
            // Media files get no print adapter and no shared file.
            fileSelection.viewer = null
            SideEffect { fileSelection.notifyChanged() }
            fileSelection.file = null
            VideoPlayer(modifier, file)
        }
        FileTypeResolver.HandleType.ARCHIVE -> {
            FioriArchiveViewer(fileSelection, modifier, file)
        }
        FileTypeResolver.HandleType.LINK -> {
        }

        else -> {
        }
    }

    // Keyed on Unit, so it clears the state only when the whole viewer leaves composition, not
    // when the file or type changes.
    DisposableEffect(Unit) {
        onDispose {
            fileSelection.file = null
            fileSelection.viewer = null
        }
    }
}

/**
 * Static composition local; without a provider, handle types come from a default FileTypeResolver.
 */
val LocalFileHandler = staticCompositionLocalOf { FileTypeResolver() }

@Composable
fun createPathHandler(path: String): WebViewAssetLoader? {
    val context = LocalContext.current
    // Remembered per path; null is returned when registering the directory throws
    // IllegalArgumentException.
    return remember<WebViewAssetLoader?>(path) {
        val directory = File(path)
        val builder = WebViewAssetLoader.Builder()
        try {
            // Requests whose path starts with "$path/" are mapped to files inside directory.
            builder.addPathHandler("$path/", WebViewAssetLoader.InternalStoragePathHandler(context, directory))
        } catch (e: IllegalArgumentException) {
            return@remember null
        }
        builder.build()
    }
}

/**
 * MIME types as strings, each annotated with the file extensions it covers.
 */
val supportedMimeTypes = setOf(
    "application/pdf", // PDF
    "text/plain", // TXT
    "image/png", // PNG
    "image/jpeg", // JPEG, JPG
    "image/gif", // GIF
    "image/webp", // WEBP
    "image/bmp", // BMP
    "application/zip", // ZIP
    "application/json", // JSON
)
