package app.math

/** The quotient and remainder of a division, as app.util2's multiplyAndDivideByBillion returns them. */
data class DivisionResult(val quotient: Long, val remainder: Long)
