package com.sap.cloud.mobile.fiori.compose.barcode.ui;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

public abstract class ScannerState {

    /**
     * Being static, this one value is shared by every caller for as long as the class stays
     * loaded. It starts from Boolean.FALSE.
     */
    public static final b0_2 scanningState = androidx.compose.runtime.c_2.P(Boolean.FALSE, O_2.f);
}
