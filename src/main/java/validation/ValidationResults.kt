package validation

import app.validation.ValidationError

/** A passed check (a validator gives a DefaultError for a valid value). */
typealias ValidResult = app.validation.DefaultError

/** A failed check, with its message. */
typealias InvalidResult = ValidationError

/** The message resource of a failed check. */
val ValidationError.messageRes: Int get() = msgRes
