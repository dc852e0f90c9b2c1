/*
 * Hands back the wrapped settings fragment, untyped, each time it is invoked.
 */
package com.sap.ariba.ibx.ui.profile.settings

private class SettingsFragmentOwnerProvider(
    private val fragment: SettingsFragment,
) : () -> Any {
    override fun invoke(): Any = fragment
}
