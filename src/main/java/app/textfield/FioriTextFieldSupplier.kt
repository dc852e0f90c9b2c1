/*
 * Groups a text field's optional trailing icons and helper text, each of which defaults to null.
 */
package app.textfield

data class FioriTextFieldSupplier(
    val errorTrailingIcon:FioriTextFieldIcon? = null,
    val cancelTrailingIcon:FioriTextFieldIcon? = null,
    val passwordVisibilityTrailingIcon: FioriTextFieldIcon? = null,
    val passwordVisibilityOffTrailingIcon: FioriTextFieldIcon? = null,
    val helperText:String? = null,
)
