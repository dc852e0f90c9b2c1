/*
 * Shows the contents of a zip archive in Compose. ZipFileViewer keeps the selected file in
 * saveable state and ties system back and lifecycle cleanup to a shared ZipViewNavigator. It hosts
 * ZipFileViewerInternal, which unzips the current file in a coroutine and lists the extracted
 * entries through FileListViewer. The navigator, the destination folder name and the recycler
 * value arrive through composition locals, so a caller can replace them with
 * CompositionLocalProvider. The navigator's rootFile and currentFileState are shared state:
 * directory clicks, restored saved state and the dialog write them, while the back handler and the
 * ON_DESTROY observer read them to delete files.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.os.Environment
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.archive.FileSelectionState
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogWithSlots
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import java.io.File
import java.util.UUID

/**
 * These defaults apply only when no CompositionLocalProvider supplies a value; ZipFileViewer
 * itself provides Transfer again around the internal viewer.
 */
val LocalZipRecycler = staticCompositionLocalOf { Transfer }
val LocalZipViewNavigator = staticCompositionLocalOf { ZipViewNavigator() }
/**
 * Folder name resolved under context.cacheDir, both in ZipFileViewer and in ZipFileViewerInternal.
 */
val LocalZipDestFolder = staticCompositionLocalOf { ".zip_viewer" }

/**
 * @suppress
 */
@Composable
internal fun FileListViewer(modifier: Modifier, files: List<File>, onFileClick: (file: File) -> Unit) {
    // With no entries, a centered zip icon and empty-state text take the place of the list.
    if (files.isEmpty()) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.sap_icon_zip_file),
                contentDescription = "",
                modifier = Modifier.size(92.dp),
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.nativefileviewer_zip_viewer_empty),
                color = FioriTheme.getHorizonAttributes().emptyStateTextColor,
                style = FioriTheme.getHorizonAttributes().emptyStateTextStyle
            )
            /* View component 2::Text::end */
        }
    } else {
        LazyColumn (
            modifier = modifier,
        ) {
            // One lazy item per file, in the order given (the caller sorts by name); items carry
            // no key, so they are identified by position.
            files.forEach {
                item {
                    // The chevron shows only for paths that exist on disk as a file or a
                    // directory; the whole cell is clickable and announces the file name to
                    // accessibility services.
                    InformationCell(icon = getFileIcon(it),
                        title = AnnotatedString(it.name),
                        showChevron = (it.isFile || it.isDirectory),
                        modifier = Modifier
                            .semantics {contentDescription = it.name}
                            .clickable { onFileClick(it) })
                    // Divider drawn behind a content-less spacer: a 1dp gray line at its bottom
                    // edge, starting 89dp from the left; at density 2 that is a 2px stroke
                    // starting at x = 178px.
                    Spacer(
                        Modifier
                            .drawBehind {
                                val strokeWidth = 1.dp.toPx()
                                val y = drawContext.size.height
                                drawLine(
                                    color = Color.Gray,
                                    strokeWidth = strokeWidth,
                                    start = Offset(89.dp.toPx(), y),
                                    end = Offset(strokeWidth + this.size.width, y)
                                )
                            }
                    )
                }
            }
        }
    }
}

/**
 * @suppress
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZipFileViewer(state: FileSelectionState, modifier: Modifier, file: File) {
    val fileHandler = localFileHandler.current
    val context = LocalContext.current
    // Same path that ZipFileViewerInternal builds again; it serves as the navigator root when
    // state is restored or the dialog re-navigates.
    val destFolder = File(context.cacheDir, LocalZipDestFolder.current)
    val navigator = LocalZipViewNavigator.current

    // Back is intercepted only while the navigator reports a position inside the cache. It deletes
    // the current directory tree and recomputes whether later back presses stay intercepted. If
    // the delete throws, the error is logged and backEnabled keeps its old value.
    BackHandler(navigator.backEnabled.value) {
        Log.d("ZipViewer", "currentFile is ${navigator.currentFileState?.value}")
        navigator.currentFileState?.let {
            try {
                it.value.deleteRecursively()
                navigator.setBackEnabled(navigator.isCacheBackNavigation(context))
            } catch (e: Throwable) {
                Log.e("ZipViewer", "Failed to delete file", e)
            }
        }
    }

    // currentFile and retrievedFile are two independent saveable states that both start at file;
    // only onNegative copies one into the other.
    var currentFile = rememberFile(file, destFolder, navigator)

    val showProgressDialog = remember() {
        mutableStateOf(false)
    }

    val dismissLoadingDialog = remember() {
        mutableStateOf(true)
    }

    var retrievedFile = rememberFile(file, destFolder, navigator)

    // The dialog is shown only while showProgressDialog is true. The negative button adopts
    // retrievedFile as the current file and registers it with the navigator unless the navigator
    // already holds that path. The positive button only closes the dialog.
    if (showProgressDialog.value) {
        FioriAlertDialogWithSlots(
            headlineText = stringResource(id = R.string.nativefileviewer_zip_viewer_archive_opening),
            bodyText = stringResource(id = R.string.nativefileviewer_zip_viewer_opening_archive_message),
            positiveButtonText = stringResource(id = R.string.nativefileviewer_zip_viewer_retrieved_ok),
            negativeButtonText = stringResource(id = R.string.nativefileviewer_zip_viewer_retrieved_cancel),
            onNegative = {
                currentFile.value = retrievedFile.value
                if (navigator.currentFileState?.value?.absolutePath != retrievedFile.value.absolutePath) {
                    navigator.navigate(context, destFolder, retrievedFile)
                }
                showProgressDialog.value = false
                dismissLoadingDialog.value = false
            },
            onPositive = {
                showProgressDialog.value = false
            },
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxSize(1.0f)
                    .background(color = MaterialTheme.colors.background, shape = RectangleShape),
            ) {
                // ZipFileViewerInternal reads the navigator and recycler from locals and receives
                // currentFile directly, so changing its value restarts extraction.
                CompositionLocalProvider(value = LocalZipRecycler provides Transfer) {
                    ZipFileViewerInternal(modifier = Modifier, currentFile = currentFile)
                }
            }
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Observe the ON_DESTROY event
        DisposableEffect(file.absoluteFile) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navigator.rootFile?.deleteRecursively()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}

@Composable
private fun ZipFileViewerInternal(modifier: Modifier, currentFile: MutableState<File>) {
    val context = LocalContext.current
    // Starts true and is set to false only by the extraction effect below, on success or on
    // failure.
    val isLoading = remember() { mutableStateOf(true) }
    // Keyed on the current path, so switching to another file starts again with failed = false and
    // lets the effect below run.
    val failed = rememberSaveable(currentFile.value.absolutePath) {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    val files = remember() {
        mutableStateOf(listOf<File>())
    }
    val recycler = LocalZipRecycler.current
    val navigator = LocalZipViewNavigator.current

    // Early return: while failed is true, neither the list nor the LaunchedEffect is composed, so
    // extraction is not retried for the same path.
    if (failed.value) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Text(
                text = stringResource(id = R.string.nativefileviewer_zip_viewer_invalid_zip_file) + ": ${currentFile.value.path}",
                modifier = Modifier.align(alignment = Alignment.Center)
            )
        }
        return
    }

    if (isLoading.value) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            FioriCircularProgressIndicator(
                state = FioriProgressIndicatorState.Indeterminate,
                message = stringResource(id = R.string.nativefileviewer_zip_viewer_viewer_loading),
                modifier = Modifier.align(alignment = Alignment.Center),
            )
        }
    } else {
        // Only directories react to clicks. Each becomes both root and current file in the
        // navigator, so isCacheBackNavigation returns false because the paths are equal;
        // currentFile itself is not changed here.
        FileListViewer(
            modifier,
            files.value,
            {
                val clickedFile = it
                if (clickedFile.isDirectory) {
                    Log.d("ZipViewer", "Navigating to ${clickedFile.path} from ${currentFile.value.path}")
                    navigator.navigate(context, it, mutableStateOf(it))
                }
            }
        )
    }

    val destFolder = File(context.cacheDir, LocalZipDestFolder.current)

    // Restarts whenever the current file changes. ZipUtil.unzip receives a relative path made of
    // the Documents directory name plus a random UUID, so each run asks for a different target. A
    // null result gives an empty list, entries are sorted by name, and any throwable marks the
    // view as failed.
    LaunchedEffect(currentFile.value) {
        try {
            currentFile?.let {
                ZipUtil.unzip(
                    context, it.value, Environment.DIRECTORY_DOCUMENTS + "/" + UUID.randomUUID().toString()
                ).apply {
                    Log.d("ZipViewer", "Unzipped in ${this?.absolutePath}")
                    files.value = this?.listFiles()?.toList()?.sortedBy { f -> f.name } ?: listOf()
                    isLoading.value = false
                    failed.value = false
                }
            }
        } catch (t: Throwable) {
            Log.e("ZipViewer", "failed to unzip the file you chose", t)
            isLoading.value = false
            failed.value = true
        }
    }
}

@Composable
private fun rememberFile(
    file: File,
    destFolder: File,
    navigator: ZipViewNavigator
): MutableState<File> {
    val context = LocalContext.current
    // Saved only as the absolute path. On restore, the original path maps back to file; any other
    // path is rebuilt as a File and registered with the navigator, with destFolder as root, before
    // the state is returned.
    val currentFile = rememberSaveable(file.absoluteFile, saver = Saver({
        it.value.absolutePath
    }, {
        if (it == file.absolutePath) {
            mutableStateOf(file)
        } else {
            navigator.navigate(context, destFolder, mutableStateOf(File(it)))
            mutableStateOf(File(it))
        }
    })) {
        mutableStateOf(file)
    }
    return currentFile
}
