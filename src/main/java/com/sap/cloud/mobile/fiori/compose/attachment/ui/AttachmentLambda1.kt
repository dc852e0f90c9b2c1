/*
 * Holds onAddAttachment, a Composable lambda whose body is empty, so it emits no UI.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable

val onAddAttachment: @Composable () -> Unit = {}
