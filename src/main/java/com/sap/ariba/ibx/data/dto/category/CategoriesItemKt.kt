/*
 * Decides whether a category should appear in a list.
 */
@file:JvmName("CategoriesItemKt")

package com.sap.ariba.ibx.data.dto.category

/**
 * A category is hidden only when both flags are false, as in a default-built one.
 */
fun CategoriesItem.isVisibleInList() = hasSubNodes || hasDirectItems
