package analytics

/** The app's action logger (the singleton component's logger) under the name the profile screen injects it by. */
typealias Logger = app.action.Logger2
