/*
 * Maps a boolean onto ToggleableState: true gives On and false gives Off, so Indeterminate never
 * results.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.compose.ui.state.ToggleableState;

public abstract class R1_2 {
    public static final ToggleableState a(boolean z) {
        return z ? ToggleableState.On : ToggleableState.Off;
    }
}
