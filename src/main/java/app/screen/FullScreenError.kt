/*
 * ErrorType subclass holding a mutable list of details; equality follows the list's current
 * contents.
 */
package app.screen

import com.google.android.gms.internal.mlkit_vision_common.ErrorType

data class FullScreenError(
    val errorDetails: MutableList<Any>
) : ErrorType()
