/*
 * Serializable pair of a color token name and its color string.
 */
package com.sap.cloud.mobile.fiori.compose.customization

import kotlinx.serialization.Serializable

@Serializable
data class CustomColor(val color: String, val value: String)
