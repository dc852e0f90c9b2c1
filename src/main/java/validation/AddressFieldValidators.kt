package validation

import app.validation.Validator

/**
 * The validators of the new shipping address form, one per field, in the form's order.
 */
class AddressFieldValidators(
    val name: Validator,
    val country: Validator,
    val postalCode: Validator,
    val city: Validator,
    val phoneNumber: Validator,
    val email: Validator,
    val street: Validator,
    val houseNumber: Validator
)
