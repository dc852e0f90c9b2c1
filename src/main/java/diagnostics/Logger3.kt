package diagnostics

/** The app's log (Timber), under the name the web view's certificate client writes to it by. */
typealias Logger3 = logging.Logger3
