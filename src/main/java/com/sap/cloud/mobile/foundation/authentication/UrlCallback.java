package com.sap.cloud.mobile.foundation.authentication;

import android.net.Uri;

/**
 * The caller's side of a sign-in web view (WebViewActivity): asked whether it takes over a URL the
 * page navigates to, told about loaded URLs, and told when the web view is dismissed.
 */
public interface UrlCallback {
    boolean shouldHandleUrl(Uri url);

    default void onUrlLoaded(Uri url) {
    }

    void onDismiss();
}
