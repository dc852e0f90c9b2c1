/*
 * Two-value holder that passes both constructor arguments straight to its Fa.a_2 superclass.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator;

public final class ProgressIndicatorPair extends Fa.a_2 {
    public ProgressIndicatorPair(Object first, Object second) {
        super(first, second);
    }
}
