package cartbackend

/** A back end the local cart is kept for (LocalCartManager.switchBackend). */
sealed interface CartBackend

/** The procurement back end: its open draft is read from the service. */
data object AribaCartBackend : CartBackend
