package com.sap.ariba.ibx.sarm.presentation

import androidx.compose.runtime.compositionLocalOf
import com.sap.ariba.ibx.sarm.domain.data.Persona

/**
 * CompositionLocal holding the Supplier B360 Persona, defaulting to [Persona.UNSUPPORTED].
 */
val LocalB360Persona = compositionLocalOf { Persona.UNSUPPORTED }
