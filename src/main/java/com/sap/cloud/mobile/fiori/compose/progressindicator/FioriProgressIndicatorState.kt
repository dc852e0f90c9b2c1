package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Call initialize() inside composition before reading progress or the message, or calling
 * setMessage. Those holders are lateinit and throw until it runs.
 */
public class FioriProgressIndicatorState(
    progressState: FioriProgressIndicatorState.ProgressState = FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE
) {

    public enum class ProgressState { STATE_DEFAULT, STATE_ERROR, STATE_SUCCESS, STATE_INDETERMINATE }

    private lateinit var progressValue: MutableState<Float>

    // State codes: 0 default, 1 error, 2 success, 3 indeterminate
    private var progressState: MutableState<Int> = mutableIntStateOf(progressState.ordinal)

    internal lateinit var progressIndicatorMessage: MutableState<String>

    public var successColor: Color = Color.Unspecified

    public var errorColor: Color = Color.Unspecified

    public var defaultTrackColor: Color = Color.Unspecified

    public var defaultIndicatorColor: Color = Color.Unspecified

    public var defaultMessageColor: Color = Color.Unspecified

    @Composable
    public fun initialize() {
        // remember returns the first instance on every later recomposition, so writes to the state
        // survive recompositions.
        progressState = remember { progressState }
        progressValue = remember { mutableStateOf(0f) }
        progressIndicatorMessage = remember { mutableStateOf("") }
    }

    public val isError: Boolean
        get() = progressState.value == 1

    public val progress: Float
        get() = progressValue.value

    public val isSuccess: Boolean
        get() = progressState.value == 2

    /**
     * The indeterminate state shares its colours with the default state.
     */
    public fun indicatorColor(): Color = when (state) {
        ProgressState.STATE_ERROR -> errorColor
        ProgressState.STATE_SUCCESS -> successColor
        ProgressState.STATE_DEFAULT -> defaultIndicatorColor
        ProgressState.STATE_INDETERMINATE -> defaultIndicatorColor
    }

    /**
     * In error and success states, the track takes the same colour as the indicator, so the whole
     * bar shows one colour.
     */
    public fun trackColor(): Color = when (state) {
        ProgressState.STATE_ERROR -> errorColor
        ProgressState.STATE_SUCCESS -> successColor
        ProgressState.STATE_DEFAULT -> defaultTrackColor
        ProgressState.STATE_INDETERMINATE -> defaultTrackColor
    }

    /**
     * Any code outside 0..3 throws IllegalStateException.
     */
    public val state: ProgressState
        get() = when (progressState.value) {
            0 -> ProgressState.STATE_DEFAULT
            1 -> ProgressState.STATE_ERROR
            2 -> ProgressState.STATE_SUCCESS
            3 -> ProgressState.STATE_INDETERMINATE
            else -> throw IllegalStateException("Invalid State")
        }

    public fun setMessage(message: String) {
        progressIndicatorMessage.value = message
    }

    /** [setIndeterminate] under the short name the app's loading effect calls. */
    public fun i() = setIndeterminate()

    public fun setIndeterminate() {
        progressState.value = 3
    }

    /** True in the error state (the call form of [isError]). */
    @JvmName("isErrorState")
    public fun isError(): Boolean = isError

    /** True in the success state (the call form of [isSuccess]). */
    @JvmName("isSuccessState")
    public fun isSuccess(): Boolean = isSuccess

    /** Sets the default track color; reads the track color of the current state. */
    public var trackColor: Color
        get() = trackColor()
        set(value) {
            defaultTrackColor = value
        }

    /** Sets the default indicator color; reads the indicator color of the current state. */
    public var indicatorColor: Color
        get() = indicatorColor()
        set(value) {
            defaultIndicatorColor = value
        }

    public var messageColor: Color
        get() = defaultMessageColor
        set(value) {
            defaultMessageColor = value
        }

    public companion object {
        /** A new state that spins without a value (the archive viewer's loading indicator). */
        public val Indeterminate: FioriProgressIndicatorState
            get() = FioriProgressIndicatorState(ProgressState.STATE_INDETERMINATE)
    }
}
