package validation

/**
 * The form view models' name for a passed check: Validator.validate gives a DefaultError when the
 * value is valid.
 */
typealias Success = app.validation.DefaultError
