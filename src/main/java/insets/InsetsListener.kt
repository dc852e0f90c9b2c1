package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The app's window-insets listener, merged by case number; [kind] 2 is the loading view's: [target] is padded
 * clear of the system bars, with [bottomPadding] (the bottom navigation's height, or 0) added below.
 */
class InsetsListener(private val bottomPadding: Int, private val kind: Int, private val target: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        target.setPadding(bars.left, bars.top, bars.right, bars.bottom + bottomPadding)
        return insets
    }
}
