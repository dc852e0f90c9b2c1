/*
 * Content state for an error, holding an ErrorType; its text form reads Error(type=…).
 */
package app.screen

import com.google.android.gms.internal.mlkit_vision_common.ErrorType

data class ErrorContentState(
    val type: ErrorType = GenericError
) : UiState() {
    override fun toString(): String = "Error(type=$type)"
}
