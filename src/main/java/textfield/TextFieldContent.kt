package textfield

/** A text field's label, helper and error texts, under the name the accounting section builds them by. */
typealias TextFieldContent = app.textfield.FioriTextFieldContent
