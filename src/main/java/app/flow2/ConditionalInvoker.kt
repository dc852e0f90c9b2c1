package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow

class ConditionalInvoker {

    // Set while the app runs in demo mode; SetDemoModeUseCase writes it.
    val flagState = MutableStateFlow(false)

    // Runs the handler with the first value while the flag is set, otherwise with the second.
    suspend fun <S, R> invokeSelected(param1: S, param2: S,
                               function: suspend (S) -> R): R {
        // Only one of the two values reaches the handler. The flag is read once per call, so a
        // change during the handler has no effect on that call.
        return if (flagState.value) function(param1) else function(param2)
    }
}
