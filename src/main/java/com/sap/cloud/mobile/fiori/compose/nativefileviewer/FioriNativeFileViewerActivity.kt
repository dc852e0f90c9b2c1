/*
 * Shows a file passed to the activity through the "file_path" intent extra, inside a themed screen
 * with a top bar titled with the file name. onCreate reads the extra, creates one
 * FileSelectionState and hands it to Backbone, which passes the same state to the viewer and reads
 * it to decide whether to offer printing. While the screen is composed, a back-press callback is
 * registered that deletes every path listed in the LocalZipRecycler holder.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer

import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding as N
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.archive.FileSelectionState
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.LocalZipRecycler
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.FioriNativeFileViewer as nativeFileViewer
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import java.io.File

class FioriNativeFileViewerActivity : ComponentActivity() {

  /**
   * Builds the scaffold: the title is marked as a heading for accessibility, and the body is the
   * native viewer for filePath, driven by the shared state.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  fun Backbone(name: String, filePath: String, state: FileSelectionState) {
    val context = LocalContext.current
    Scaffold(
      topBar = {
        TopAppBar(
          title = {
            Text(modifier = Modifier.semantics { heading() }, text = name)
          },
          actions = {
            if (state.showPrint.value) {
              // The button exists only while state.showPrint is true.
              standardIconButtonContent(
                onClick = {
                  val printManager = context.getSystemService(PRINT_SERVICE) as PrintManager
                  state.file?.let {
                    // Printing starts only when both state.file and state.printAdapter are set; if
                    // either is null, the click does nothing. The print job is named after
                    // state.file, not after filePath.
                    state.printAdapter?.let { printAdapter ->
                      val printName = it.getName()
                      // Default attributes, so the print dialog decides page size and margins.
                      val printAttributes = PrintAttributes.Builder().build()
                      printManager.print(printName, printAdapter, printAttributes)
                    }
                  }
                },
                enabled = state.showPrint.value,
                icon = { modifier, tint ->
                  Icon(
                    painter = painterResource(id = R.drawable.sap_icon_information),
                    contentDescription = stringResource(id = R.string.fiori_nabtive_file_viewer_information_icon),
                    modifier = modifier,
                    tint = tint
                  )
                }
              )
            }
          })
      }) {
      // Applying the scaffold's inner padding keeps the viewer from drawing under the top bar.
      val modifier = Modifier
        .fillMaxSize()
        .padding(it)
      nativeFileViewer(modifier, File(filePath), state)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      FioriHorizonTheme {
        Box(modifier = Modifier.fillMaxSize().N(), contentAlignment = Alignment.TopStart) {
          val activity = this@FioriNativeFileViewerActivity
          // If there are no extras, or the path is null or empty, the box stays blank and no
          // viewer is shown.
          if (activity.intent.extras != null) {
            val bundle = activity.intent.extras!!
            val filePath = bundle.getString("file_path")
            if (!TextUtils.isEmpty(filePath)) {
              val file = File(filePath!!)
              val name = file.name

              // remember keeps one state object across recompositions, so the viewer's updates
              // reach the print action.
              val state = remember { FileSelectionState() }
              val holder = LocalZipRecycler.current
              // Deletes the extracted files when the viewer is left
              DisposableEffect(holder) {
              // holder.items is read when back is pressed, so paths added after registration are
              // deleted too.
              val backCallback = FioriBackPressCallback({
                holder.items.forEach { path ->
                  val unZipFile = File(path)
                  // The exists check skips paths that are already gone, and deleteRecursively also
                  // removes extracted directories.
                  if (unZipFile.exists()) {
                    unZipFile.deleteRecursively()
                  }
                }
              }, activity)
              // Registering with the activity as lifecycle owner stops the callback from firing
              // once the activity is destroyed.
              activity.onBackPressedDispatcher.addCallback(activity, backCallback)
              // Removing the callback on dispose stops duplicate callbacks from piling up when the
              // effect restarts with a new holder.
              onDispose { backCallback.remove() }
              }
              Backbone(name, filePath, state)
            }
          }
        }
      }
    }
  }

  companion object {
    val defaultFlags = 0
  }
}
