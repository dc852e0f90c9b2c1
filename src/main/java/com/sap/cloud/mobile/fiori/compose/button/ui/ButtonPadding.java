package com.sap.cloud.mobile.fiori.compose.button.ui;

public final class ButtonPadding {
    public final float endPadding;
    public final float startPadding;
    // Bit 2 of actualParam selects the default end padding of 2.
    public ButtonPadding(int actualParam, float endPadding) {
        // startPadding is always 0, whatever the arguments.
        this.startPadding = 0;
        // Example: actualParam 3 gives 3 & 2 = 2, so endPadding is 2. actualParam 1 keeps the
        // argument.
        this.endPadding = (actualParam & 2) != 0 ? 2 : endPadding;
    }
}
