package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable

// Composable content that emits nothing.
internal object FioriAvatarBuilderLambda1 {
    /**
     * Operator invoke lets callers write FioriAvatarBuilderLambda1() inside composable code.
     */
    @Composable
    operator fun invoke() = Unit
}
