package webview;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

/**
 * Dark rendering of web content in the web views that show the app's pages.
 */
@SuppressWarnings("deprecation")
public final class WebViewDarkMode {
    private WebViewDarkMode() {}

    /** Sets the force-dark mode (0 off, 1 auto, 2 on). */
    public static void setForceDark(WebSettings settings, int mode) {
        WebSettingsCompat.setForceDark(settings, mode);
    }

    /** Darkens with the page's own dark theme where it has one. */
    public static void setForceDarkStrategy(WebSettings settings) {
        WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);
    }
}
