package money

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** An amount in one currency (ISO code). */
data class Money(val amount: BigDecimal, val currency: String) {
    /** The amount with its currency sign, in the device's locale, e.g. "$248.00". */
    fun formatted(): String =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(this@Money.currency) }.format(amount)
}
