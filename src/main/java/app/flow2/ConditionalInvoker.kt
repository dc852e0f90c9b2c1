package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import vc.SuspendHandler

class ConditionalInvoker {

    private val flagState = MutableStateFlow(false)

    // Runs the handler with the first value while the flag is set, otherwise with the second.
    suspend fun invokeSelected(param1: Any?, param2: Any?,
                               function: SuspendHandler): Any? {
        // Only one of the two values reaches the handler. The flag is read once per call, so a
        // change during the handler has no effect on that call.
        return if (flagState.value) function(param1) else function(param2)
    }
}
