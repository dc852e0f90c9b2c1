package com.google.android.gms.internal.mlkit_vision_common

/**
 * The kind of error an error content state shows (app.screen.ErrorContentState.type): a plain
 * error, or a full-screen error with details (app.screen.FullScreenError).
 */
abstract class ErrorType
