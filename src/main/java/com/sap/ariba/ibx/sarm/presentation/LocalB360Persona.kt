package com.sap.ariba.ibx.sarm.presentation

import androidx.compose.runtime.ProvidableCompositionLocal
import com.sap.ariba.ibx.sarm.domain.data.Persona

/**
 * CompositionLocal holding the Supplier B360 Persona, defaulting to [Persona.UNSUPPORTED]; the one instance is
 * created by [B360PersonaLocals] when that class loads.
 */
val LocalB360Persona: ProvidableCompositionLocal<Persona> = B360PersonaLocals.LocalB360Persona
