/*
 * Shared BigInteger zero, parsed once from the string 0 when the class loads.
 */
package odata.support;

import java.math.BigInteger;

public abstract class BigIntegerConstants {
    public static final BigInteger ZERO = new BigInteger("0");
}
