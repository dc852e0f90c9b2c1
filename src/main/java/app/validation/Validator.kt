/*
 * Applies one of a fixed set of per-field rules, chosen by an integer kind, and turns a raw field
 * value into an ErrorMessage. Most branches cast the value to the type their field carries first,
 * so a value of the wrong type throws instead of returning an error. A value that passes gets a
 * new DefaultError each time, while each failure returns a shared INSTANCE singleton. The rules
 * are non-empty checks, length caps, a decimal price range and an integer quantity range, and
 * several kinds only cast and accept.
 */
package app.validation

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import java.math.BigDecimal

/**
 * Validates the value of one field; [kind] selects the rule that is applied.
 */
class Validator(val kind: Int) {

    /**
     * Validates one field value according to [kind] and returns the result.
     */
    fun validate(value: Any?): ErrorMessage {
        // Kinds 0, 1, 3, 5, 7 and 16 and the else branch all apply the same non-empty rule in
        // separate copies, so changing one copy leaves the others unchanged.
        return when (kind) {
            0 -> {
                val text: String = value as String
                // Example: "" has length 0 and yields CannotBeEmptyError, while "a" yields a new
                // DefaultError.
                if (text.length > 0) {
                    return DefaultError()
                }
                return CannotBeEmptyError.INSTANCE
            }

            1 -> {
                val text: String = value as String
                if (text.length > 0) {
                    return DefaultError()
                }
                return CannotBeEmptyError.INSTANCE
            }

            // Only the cast is tested here, so any String passes, including an empty one, while
            // null or a non-String throws.
            2 -> {
                (value as String)
                return DefaultError()
            }

            3 -> {
                val text: String = value as String
                if (text.length > 0) {
                    return DefaultError()
                }
                return CannotBeEmptyError.INSTANCE
            }

            4 -> {
                (value as String)
                return DefaultError()
            }

            5 -> {
                val text: String = value as String
                if (text.length > 0) {
                    return DefaultError()
                }
                return CannotBeEmptyError.INSTANCE
            }

            6 -> {
                (value as String)
                return DefaultError()
            }

            7 -> {
                val text: String = value as String
                if (text.length > 0) {
                    return DefaultError()
                }
                return CannotBeEmptyError.INSTANCE
            }

            8 -> {
                (value as Boolean)
                return DefaultError()
            }

            // The target type Long? is nullable, so null passes here as well as any Long.
            9 -> {
                (value as Long?)
                return DefaultError()
            }

            10 -> {
                (value as String)
                return DefaultError()
            }

            11 -> {
                val text: String = value as String
                // Exactly 255 characters still pass and 256 return MaximumLengthExceededError, and
                // empty text passes this rule too.
                if (text.length <= 255) {
                    return DefaultError()
                }
                return MaximumLengthExceededError.INSTANCE
            }

            12 -> {
                (value as String)
                return DefaultError()
            }

            13 -> {
                (value as CustomFieldPickerValue?)
                return DefaultError()
            }

            14 -> {
                return DefaultError()
            }

            15 -> {
                val text: String = value as String
                // Emptiness is checked before the cap, so empty text never reaches the length
                // test. With the 150 cap, 150 characters pass and 151 fail.
                if (text.length == 0) {
                    return CannotBeEmptyError.INSTANCE
                } else if (text.length > 150) {
                    return MaximumLengthExceededError.INSTANCE
                }
                return DefaultError()
            }

            16 -> {
                val text: String = value as String
                if (text.length == 0) {
                    return CannotBeEmptyError.INSTANCE
                }
                return DefaultError()
            }

            17 -> {
                val text: String = value as String
                if (text.length == 0) {
                    return CannotBeEmptyError.INSTANCE
                } else if (text.length > 2000) {
                    return MaximumLengthExceededError.INSTANCE
                }
                return DefaultError()
            }

            18 -> {
                val text: String = value as String
                if (text.length == 0) {
                    return CannotBeEmptyError.INSTANCE
                } else if (text.length > 100) {
                    return MaximumLengthExceededError.INSTANCE
                }
                return DefaultError()
            }

            19 -> {
                val text: String = value as String
                if (text.length == 0) {
                    return CannotBeEmptyError.INSTANCE
                }

                // Text that doesn't parse as a decimal, such as "12a", gives null here and falls
                // through to NotNumericError.
                val doubleValue = text.toBigDecimalOrNull()
                if (doubleValue != null) {
                    // compareTo ignores scale, so "0.00" counts as zero and yields
                    // PriceMustBePositiveError, while "0.01" passes.
                    if (doubleValue.compareTo(BigDecimal.ZERO) <= 0) {
                        return PriceMustBePositiveError.INSTANCE
                    } else if (doubleValue.compareTo(BigDecimal.valueOf(999_999_999_999L)) > 0) {
                        return MaximumPriceExceededError.INSTANCE
                    }
                    return DefaultError()
                }

                return NotNumericError.INSTANCE
            }

            20 -> {
                // toInt drops any fraction, so 2.7 becomes 2 and passes, while 0.9 becomes 0 and
                // fails the minimum.
                val intValue: Int = (value as Number).toInt()
                if (1 <= intValue && intValue < 100_000) {
                    return DefaultError()
                } else if (intValue > 99_999) {
                    return MaximumQuantityExceededError.INSTANCE
                }
                return QuantityLessThanMinimumError.INSTANCE
            }

            21 -> {
                (value as String)
                return DefaultError()
            }

            else -> {
                // Any kind not listed above uses the non-empty rule, so an unknown kind still
                // needs a String value.
                val text: String = value as String
                if (text.length == 0) {
                    return CannotBeEmptyError.INSTANCE
                }
                return DefaultError()
            }
        }
    }
}
