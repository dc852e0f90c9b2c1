/*
 * Reads the current window's insets from the context's WindowManager and wraps them as
 * WindowInsetsCompat with no view attached.
 */
package ui.insets

import android.content.Context
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat as x0

object WindowInsetsHelper {

    fun getWindowInsets(context: Context): x0 {
        // The !! throws NullPointerException if getSystemService returns null.
        val windowInsets: WindowInsets =
            context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets
        return x0.toWindowInsetsCompat(
            windowInsets,
            null
        )
    }
}
