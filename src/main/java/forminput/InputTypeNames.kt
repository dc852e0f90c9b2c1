package forminput

/**
 * The non-catalog form's names for its input types (the fourth argument of each field, after the
 * validator): required text is a single line, optional text a multi-line field (null: default height),
 * quantity a number, price a money input in the user's currency.
 */
typealias RequiredValidator = TextType
typealias OptionalValidator = MultiLineType
typealias QuantityValidator = NumberType
typealias MoneyValidator = app.requisition.ui.MoneyValue
