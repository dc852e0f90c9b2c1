/*
 * Extends a_2 with nothing of its own; its constructor hands the harmonics, indirect light and
 * skybox straight to the parent.
 */
package com.evlenex.thomas.sceneform.environment;

import com.google.android.filament.IndirectLight;
import com.google.android.filament.Skybox;

public final class d_2 extends a_2 {
    public d_2(
            float[] sphericalHarmonics,
            IndirectLight indirectLight,
            Skybox skybox) {
        super(sphericalHarmonics, indirectLight, skybox);
    }
}
