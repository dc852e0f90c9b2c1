package app.callbacks

/** An action with no argument, run when a control is used (the onboarding screens' parcelled callbacks). */
typealias ActionCallback = callback.ActionCallback
