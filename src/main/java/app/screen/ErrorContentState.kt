package app.screen

import com.google.android.gms.internal.mlkit_vision_common.z_2

data class ErrorContentState(
    val type: z_2 = GenericError
) : UiState() {
    /**
     * Logs as Error(type=...) instead of the generated data-class text.
     */
    override fun toString(): String = "Error(type=$type)"
}
