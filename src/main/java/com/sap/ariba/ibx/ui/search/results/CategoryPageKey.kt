package com.sap.ariba.ibx.ui.search.results

import com.google.android.gms.internal.mlkit_vision_common.H3_2

/**
 * Identifies one page of a category listing. Both fields take part in equality.
 */
data class CategoryPageKey(val categoryId: String, val page: Int) : H3_2() {
    override fun toString(): String = "Category(categoryId=$categoryId, page=$page)"
}
