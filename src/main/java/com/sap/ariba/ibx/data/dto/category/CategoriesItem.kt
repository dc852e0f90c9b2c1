/*
 * Holds one category node, with flags for child categories and items of its own.
 */
package com.sap.ariba.ibx.data.dto.category

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from decoded input give empty or false values.
 */
@Serializable
data class CategoriesItem(
    var categoryID : String = "",
    var title : String = "",
    var hasSubNodes : Boolean = false,
    var hasDirectItems : Boolean = false
)
