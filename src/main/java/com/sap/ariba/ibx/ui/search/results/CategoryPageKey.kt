/*
 * Identifies one page of a category's product listing, so pages can be requested and compared as
 * keys.
 */
package com.sap.ariba.ibx.ui.search.results

import com.google.android.gms.internal.mlkit_vision_common.SearchPageKey

data class CategoryPageKey(val categoryId: String, val page: Int) : SearchPageKey() {
    override fun toString(): String = "Category(categoryId=$categoryId, page=$page)"
}
