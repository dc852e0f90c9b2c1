package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.File

/**
 * What the archive viewer lists: the entries of the folder shown, and whether they are still
 * being extracted.
 */
class ZipViewerState {
    val files = mutableStateOf(listOf<File>())
    val loading = mutableStateOf(true)
}

/** An archive that could not be extracted: the viewer shows its fallback. */
fun zipFileFallbackLoad(fallbackState: MutableState<Boolean>) {
    fallbackState.value = true
}

/**
 * Shows the folder an archive was extracted into: its entries sorted by name become the list, the
 * folder becomes the current file (the navigation root when none is set yet), and the progress ends.
 */
fun zipFileContentLoad(
    navigator: ZipViewNavigator,
    context: Context,
    result: File,
    fileState: MutableState<File>,
    viewState: ZipViewerState,
    statusState: MutableState<String?>,
    progressState: MutableState<Float>,
) {
    Transfer.items.add(result.absolutePath)
    viewState.files.value = result.listFiles()?.sortedBy { it.name } ?: listOf()
    fileState.value = result
    if (navigator.rootFile == null) {
        navigator.navigate(context, result, fileState)
    } else {
        navigator.setBackEnabled(navigator.isCacheBackNavigation(context))
    }
    statusState.value = null
    progressState.value = 1f
    viewState.loading.value = false
}
