package app.screen

/** A list that failed to load (ErrorWithCauseScreenUiData carries the cause). */
abstract class ErrorContent : screen.ScreenUiData()
