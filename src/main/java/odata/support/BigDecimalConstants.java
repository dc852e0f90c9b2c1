/*
 * Shared BigDecimal zero, parsed once from the string 0 when the class loads.
 */
package odata.support;

import java.math.BigDecimal;

public abstract class BigDecimalConstants {
    public static final BigDecimal ZERO = new BigDecimal("0");
}
