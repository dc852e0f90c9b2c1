/*
 * Maps a type number to five settings for ClickListenerAdapter. For example, type 3 gives true,
 * 1.0, false, 0.5, true, and type 1 gives false, 0.5, true, 1.0, true.
 */
package com.sap.ariba.ibx.ui.widget;

public final class FioriStyleConfig extends ClickListenerAdapter {
    public FioriStyleConfig(int type) {
        super(
                type == 3 || type == 4,
                type == 3 || type == 4 ? 1.0f : 0.5f,
                type != 3,
                type == 3 ? 0.5f : 1.0f,
                true);
    }

    public FioriStyleConfig(boolean firstEnabled, float firstAlpha, boolean secondEnabled, float secondAlpha, boolean thirdEnabled) {
        super(firstEnabled, firstAlpha, secondEnabled, secondAlpha, thirdEnabled);
    }
}
