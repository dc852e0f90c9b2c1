package com.sap.cloud.mobile.fiori.compose.vision.ui;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

/**
 * Holds a state value that starts out as null
 * */
public final class ResultHolder {
    /**
     * Each holder creates its own state when constructed.
     */
    public final b0_2 value = androidx.compose.runtime.c_2.P(null, O_2.f);
}
