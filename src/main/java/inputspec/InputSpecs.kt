package inputspec

import app.validation.Validator

/**
 * The validators of the non-catalog item form, one per field, in the form's order.
 */
class InputSpecs(
    val requiredText: Validator,
    val optionalText: Validator,
    val commodityCode: Validator,
    val quantity: Validator,
    val unitOfMeasure: Validator,
    val price: Validator,
    val supplier: Validator
)
