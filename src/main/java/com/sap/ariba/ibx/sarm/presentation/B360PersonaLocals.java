package com.sap.ariba.ibx.sarm.presentation;

import androidx.compose.runtime.v_2;

/**
 * Holds only the static LocalB360Persona composition local, created once when the class loads.
 */
public abstract class B360PersonaLocals {

    // Composition local carrying the B360 persona
    public static final v_2 LocalB360Persona = new v_2(B360MenuActivityKt$LocalB360Persona$1.INSTANCE);

}
