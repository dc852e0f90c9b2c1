package webcompat

/** The web view's loader of the app's bundled pages (androidx.webkit), under the name the web view screen holds it by. */
typealias AssetLoader = androidx.webkit.WebViewAssetLoader
