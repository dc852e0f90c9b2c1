package app.screenshot

/** Screenshots were turned off. */
object ScreenShotDisabledAction : Action()
