package logging

/** The action logger, under the name the cart screen takes it by. */
typealias AppLogger = app.action.Logger2
