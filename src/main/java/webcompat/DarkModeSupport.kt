package webcompat

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

/**
 * The web view's dark mode settings (androidx.webkit's WebSettingsCompat), under the names the web view screen uses.
 * A web view that reports a feature but cannot apply it (WebSettingsCompat throws UnsupportedOperationException)
 * shows the page as it is.
 */
@Suppress("DEPRECATION")
object DarkModeSupport {
    fun setAlgorithmicDarkening(settings: WebSettings, allow: Boolean) =
        ifSupported { WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, allow) }

    /** [forceDark]: 0 off, 1 auto, 2 on. */
    fun setForceDark(settings: WebSettings, forceDark: Int) = ifSupported { WebSettingsCompat.setForceDark(settings, forceDark) }

    /** Pages that have a dark theme of their own use it; others are darkened. */
    fun setForceDarkStrategy(settings: WebSettings) = ifSupported {
        WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING)
    }

    private fun ifSupported(apply: () -> Unit) {
        try {
            apply()
        } catch (e: UnsupportedOperationException) {
            logging.Logger3.d(e, "Web view dark mode not applied")
        }
    }
}
