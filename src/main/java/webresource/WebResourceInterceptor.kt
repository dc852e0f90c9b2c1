package webresource

/** What answers the web view's resource requests from the app's assets (androidx.webkit's asset loader). */
typealias WebResourceInterceptor = androidx.webkit.WebViewAssetLoader
