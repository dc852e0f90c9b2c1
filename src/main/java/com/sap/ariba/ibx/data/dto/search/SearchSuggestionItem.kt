package com.sap.ariba.ibx.data.dto.search

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If absent, itemId is the creation time in milliseconds. It is always written, so that an item
 * keeps its id when stored in the same millisecond it was made. text is serialized under the key
 * "query".
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SearchSuggestionItem(
    @EncodeDefault val itemId: String = System.currentTimeMillis().toString(),
    @SerialName("query") val text: String,
)
