package com.sap.ariba.ibx.data.dto.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If absent, itemId is the creation time in milliseconds. text is serialized under the key
 * "query".
 */
@Serializable
data class SearchSuggestionItem(
    val itemId: String = System.currentTimeMillis().toString(),
    @SerialName("query") val text: String,
)
