/*
 * Builds a static int table sized to the number of SignatureCaptureInlineState constants, with
 * entry 3 set to 1 once ScrimPresent resolves. If that constant is missing at run time, the
 * NoSuchFieldError is swallowed and entry 3 stays 0.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture;

public abstract class SignatureCaptureInlineStateMap {
    public static final int[] $SwitchMap$com$sap$cloud$mobile$fiori$compose$signaturecapture$SignatureCaptureInlineState;

    static {
        int[] mapping = new int[SignatureCaptureInlineState.values().length];
        try {
            SignatureCaptureInlineState state = SignatureCaptureInlineState.ScrimPresent;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sap$cloud$mobile$fiori$compose$signaturecapture$SignatureCaptureInlineState = mapping;
    }
}
