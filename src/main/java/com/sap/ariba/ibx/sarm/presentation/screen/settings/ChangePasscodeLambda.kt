/*
 * Holds a click callback and, when invoked inside composition, renders ChangePasscode wired to it.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable

internal class ChangePasscodeLambda(
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() = ChangePasscode(onClick = onClick)
}
