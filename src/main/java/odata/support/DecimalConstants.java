/*
 * Exposes an int ZERO constant, assigned once during static class initialization.
 */
package odata.support;

import java.math.BigDecimal;

public abstract class DecimalConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        new BigDecimal("0");
    }
}
