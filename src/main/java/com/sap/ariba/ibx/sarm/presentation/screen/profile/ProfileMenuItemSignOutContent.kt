/*
 * Wraps ProfileMenuItemSignOut as a @Composable () -> Unit object that forwards a label resource
 * id and a click callback.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable

private class ProfileMenuItemSignOutContent(
    private val labelResId: Int, private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileMenuItemSignOut(labelResId, onClick)
    }
}
