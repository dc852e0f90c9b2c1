/*
 * Holds the viewer's navigation position as a root directory and a mutable current file, and
 * derives from them whether system back should be intercepted. navigate replaces both and
 * recomputes backEnabled, which ZipFileViewer's BackHandler observes as Compose state.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.File

/**
 * @suppress
 */
class ZipViewNavigator {
    var rootFile: File? = null
    var currentFileState: MutableState<File>? = null
    val backEnabled = mutableStateOf(false)

    fun navigate(context: Context, rootFile: File, currentFileState: MutableState<File>) {
        Log.d("ZipViewer", "rootFile is ${rootFile?.absolutePath}")
        Log.d("ZipViewer", "currentFileState is ${currentFileState.value.absolutePath}")
        this.rootFile = rootFile
        this.currentFileState = currentFileState
        setBackEnabled(isCacheBackNavigation(context))
    }

    /**
     * True only when current differs from root, root's parent path does not start with current's
     * parent path, and current's parent lies under cacheDir by string prefix; e.g. cacheDir /c,
     * root /c/z, current /c/z/a/b gives true.
     */
    fun isCacheBackNavigation(context: Context): Boolean {
        currentFileState?.let { current ->
            rootFile?.let { root ->
                if (current.value.absolutePath != root.absolutePath
                    && !root.parentFile.absolutePath.startsWith(current.value.parentFile.absolutePath)
                    && current.value.parentFile.absolutePath.startsWith(context.cacheDir.absolutePath)) {
                    return true
                }
            }
        }
        return false
    }

    fun setBackEnabled(enabled: Boolean) {
        backEnabled.value = enabled
    }
}
