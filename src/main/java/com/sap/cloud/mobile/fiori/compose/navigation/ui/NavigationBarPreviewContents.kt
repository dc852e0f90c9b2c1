package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable

/**
 * What the navigation bar previews show, as composable lambdas: the source form of the Java holder
 * [NavigationBarComposables]'s composable-lambda fields, which Kotlin cannot call as composables. The previews import
 * this object under the holder's name.
 */
internal object NavigationBarPreviewContents {
    /** The bar over the generated sample data, with the default colors. */
    val defaultPreviewContent: @Composable () -> Unit get() = FioriNavigationBarLambda2

    /** The same bar, shown under a custom theme. */
    val customThemePreviewContent: @Composable () -> Unit get() = FioriNavigationBarLambda3
}
