package action

/** The app's action logger, under the name the web view's certificate client reports to it by. */
typealias ActionLogger = app.action.Logger2
