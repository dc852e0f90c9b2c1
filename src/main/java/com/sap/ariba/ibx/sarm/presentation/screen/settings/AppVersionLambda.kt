/*
 * Wraps a version name and build number so that invoking the object inside composition renders
 * AppVersion with them.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable

internal class AppVersionLambda(
    private val versionName: String,
    private val buildNumber: String,
) {

    @Composable
    operator fun invoke() = AppVersion(version = versionName, buildNumber = buildNumber)
}
