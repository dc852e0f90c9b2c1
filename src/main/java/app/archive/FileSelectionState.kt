package app.archive

import android.print.PrintDocumentAdapter
import androidx.compose.runtime.mutableStateOf
import java.io.File

/**
 * The file the native file viewer shows and the adapter that prints it. The viewers set [file] and
 * [viewer] while composing and call [notifyChanged] once the pass is applied; the print action
 * shows only while both are set.
 */
class FileSelectionState {
    var file: File? = null
    var viewer: PrintDocumentAdapter? = null

    /** The adapter the print action hands to the print service (the one the viewer set). */
    val printAdapter: PrintDocumentAdapter?
        get() = viewer

    val showPrint = mutableStateOf(false)

    fun notifyChanged() {
        showPrint.value = file != null && viewer != null
    }
}
