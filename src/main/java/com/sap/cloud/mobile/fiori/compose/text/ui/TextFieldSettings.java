/*
 * Holds the useStrictFocus flag, false unless set, which PressInteractionCollector reads through
 * lock.getInstance() before setting its pressed state.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

import com.sap.cloud.mobile.foundation.common.InstanceHolder;

public final class TextFieldSettings {
    public static volatile TextFieldSettings instance;
    public static final InstanceHolder lock = new InstanceHolder(17);
    public boolean useStrictFocus;
}
