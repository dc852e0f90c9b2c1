/*
 * Top-level model decoded from the custom theme JSON.
 */
package com.sap.cloud.mobile.fiori.compose.customization

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * colorList also accepts the JSON key mapping, and a single object decodes as a one-entry list.
 */
@Serializable
data class CustomColors(
    @Serializable(with = CustomColorListSerializer::class)
    @JsonNames("mapping")
    val colorList: List<CustomColor>,
)
