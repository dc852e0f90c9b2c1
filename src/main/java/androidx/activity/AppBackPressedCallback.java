package androidx.activity;

import com.sap.cloud.mobile.foundation.authentication.WebViewActivity;

/**
 * The back handling of the app's screens, by kind. Kind 6: the sign-in web view (WebViewActivity) goes back to
 * its previous page, and closes at its first one (which ends the sign-in as cancelled).
 */
public final class AppBackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public AppBackPressedCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        WebViewActivity activity = (WebViewActivity) target;
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
