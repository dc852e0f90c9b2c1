/*
 * Holds a composition local whose readers get Persona.UNSUPPORTED when no ancestor provides a
 * value. Structural equality means consumers recompose only when a newly provided persona is
 * unequal to the old one.
 */
package com.sap.ariba.ibx.sarm.presentation;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import com.sap.ariba.ibx.sarm.domain.data.Persona;

public abstract class B360PersonaLocals {

    // Composition local carrying the B360 persona
    public static final ProvidableCompositionLocal<Persona> LocalB360Persona =
            CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> Persona.UNSUPPORTED);

}
