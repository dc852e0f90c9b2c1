package logging

/** The app's action logger (the singleton component's logger) under the name the screens inject it by. */
typealias Logger = app.action.Logger2
