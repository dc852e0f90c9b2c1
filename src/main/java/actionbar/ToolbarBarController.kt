package actionbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/**
 * An action bar drawn by a Toolbar: the toolbar (reached through its decor wrapper) and the window callback that
 * its options menu reports to.
 */
class ToolbarBarController(toolbar: Toolbar, val windowCallback: Window.Callback) {
    val decorToolbar = Decor(toolbar)

    class Decor(val toolbar: Toolbar)
}
