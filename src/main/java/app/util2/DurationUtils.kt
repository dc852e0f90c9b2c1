/*
 * Long arithmetic and string helpers. multiplyAndDivideByBillion returns the quotient and
 * remainder of first * second divided by 10^9. It tries a plain long multiply first and builds a
 * 128-bit product, reduced by bitwise long division, only when the product overflows. quote wraps
 * a string in double quotes with escapes.
 */
package app.util2

import app.math.DivisionResult

/** Powers of ten that fit into an Int. */
val POWERS_OF_TEN = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

/**
 * Computes first * second / 1_000_000_000 as quotient and remainder,
 * falling back to 128-bit arithmetic when the product overflows a long.
 */
fun multiplyAndDivideByBillion(first: Long, second: Long): DivisionResult {
    // A zero factor must return here, because a product of 0 is used below to signal overflow.
    if (first == 0L || second == 0L) {
        return DivisionResult(0L, 0L)
    }

    // A result of 0 means the product did not fit into a long
    val product = when (second) {
        -1L -> if (first != Long.MIN_VALUE) -first else 0L
        1L -> first
        else -> {
            val result = first * second
            // Dividing the wrapped product back detects overflow. For example, Long.MAX_VALUE * 2
            // wraps to -2, and -2 / 2 = -1 is not Long.MAX_VALUE, so the result becomes 0.
            if (result / second != first) 0L else result
        }
    }
    if (product != 0L) {
        // Kotlin division truncates toward zero, so the remainder keeps the product's sign. For
        // example, -1_500_000_000 gives -1 and -500_000_000.
        return DivisionResult(product / 1_000_000_000L, product % 1_000_000_000L)
    }
    // When either factor is exactly 10^9, the other factor is the quotient with no remainder, and
    // the 128-bit path is skipped.
    if (second == 1_000_000_000L) {
        return DivisionResult(first, 0L)
    }
    if (first == 1_000_000_000L) {
        return DivisionResult(second, 0L)
    }

    // 128-bit product assembled from 32-bit halves
    val firstSign = if (first >= 0L) 0L else -1L
    // A sign of 0 or -1 acts as the all-zero or all-one upper word, so the unsigned 32-bit half
    // products can be summed as a two's-complement 128-bit product.
    val secondSign = if (second >= 0L) 0L else -1L
    val firstLow = first and 0xffffffffL
    val firstHigh = (first shr 32) and 0xffffffffL
    val secondLow = second and 0xffffffffL
    val secondHigh = (second shr 32) and 0xffffffffL
    val middle = secondSign * firstLow + (firstHigh * secondHigh + firstSign * secondLow)
    val highTimesLow = firstHigh * secondLow
    val lowTimesHigh = secondHigh * firstLow
    val lowTimesLow = firstLow * secondLow
    val lowCarry = (highTimesLow and 0xffffffffL) + (lowTimesHigh and 0xffffffffL) +
        ((lowTimesLow shr 32) and 0xffffffffL)
    val highCarry = ((lowCarry shr 32) and 0xffffffffL) + (middle and 0xffffffffL) +
        ((highTimesLow shr 32) and 0xffffffffL) + ((lowTimesHigh shr 32) and 0xffffffffL)
    // lowWord holds bits 0–63 of the product and highWord holds bits 64–127.
    var lowWord = (lowTimesLow and 0xffffffffL) or ((lowCarry and 0xffffffffL) shl 32)
    var highWord = ((((highCarry shr 32) and 0xffffffffL) + ((middle shr 32) and 0xffffffffL) +
        ((firstHigh * secondSign + firstSign * secondHigh) and 0xffffffffL)) shl 32) or
        (highCarry and 0xffffffffL)

    // The top bit of highWord is the sign of the 128-bit product.
    val sign = if (((highWord shr 63) and 1L) == 1L) -1L else 1L
    if (sign == -1L) {
        // Negation inverts both words and adds one. The carry reaches highWord only when lowWord
        // wraps to 0.
        lowWord = lowWord.inv() + 1L
        highWord = highWord.inv()
        if (lowWord == 0L) {
            highWord += 1L
        }
    }

    // Bitwise long division of the 128-bit magnitude by 1_000_000_000
    var quotient = 0L
    var remainder = 0L
    // The loop shifts the magnitude in one bit at a time, from bit 127 down to bit 0. Each time
    // the running remainder reaches 10^9, it subtracts 10^9 and sets that quotient bit.
    for (bit in 127 downTo 0) {
        remainder = (remainder shl 1) or ((if (bit < 64) lowWord shr bit else highWord shr (bit - 64)) and 1L)
        if (remainder >= 1_000_000_000L || remainder < 0L) {
            remainder -= 1_000_000_000L
            // A quotient bit at position 63 or higher cannot fit in a signed long, so it throws
            // instead.
            if (bit >= 63) {
                throw ArithmeticException("The result of a multiplication followed by division overflows a long")
            }
            quotient = quotient or (1L shl bit)
        }
    }
    // The saved sign is applied to both quotient and remainder, keeping truncation toward zero as
    // on the plain path.
    return DivisionResult(sign * quotient, sign * remainder)
}

/**
 * Wraps the string in double quotes, escaping quotes, backslashes, \b, \t, \n and \r.
 */
fun String.quote(): String {
    val value = this
    // Only the six listed characters are escaped; every other character, including other control
    // characters, is copied unchanged.
    return buildString {
        append('"')
        for (ch in value) {
            when (ch) {
                '"'  -> append("\\\"")
                '\\' -> append("\\\\")
                '\b' -> append("\\b")
                '\t' -> append("\\t")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                else -> append(ch)
            }
        }
        append('"')
    }
}
