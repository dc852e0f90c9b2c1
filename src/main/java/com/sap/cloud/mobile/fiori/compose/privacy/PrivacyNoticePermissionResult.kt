/*
 * Collapses a map of permission results into a single Boolean that is passed to callback.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

internal class PrivacyNoticePermissionResult(private val callback: (Boolean) -> Unit) :
    (Map<String, Boolean>) -> Unit {

    override fun invoke(permissionsState: Map<String, Boolean>) {

        // This guard is needed because reduce throws on an empty collection; in that case the
        // callback is never called.
        if (permissionsState.values.isEmpty())
            return

        callback(
            permissionsState.values.reduce { current, new ->
                // `true` only when all values in permissionsState are `true`.
                current && new
            }
        )
    }
}
