/*
 * Pairs a tag's display text with its TagColor.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import com.sap.ariba.ibx.sarm.presentation.data.TagColor

data class TagData(
    val tagText: String,
    val tagColor: TagColor,
)
