package money

import java.math.BigDecimal

/** An amount in one currency (ISO code). */
data class Money(val amount: BigDecimal, val currency: String)
