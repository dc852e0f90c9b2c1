package uimodel

import com.sap.ariba.ibx.data.dto.category.CategoriesItem

/** The rows of the shopping screen's list, in the order ShoppingViewModel builds them. */
sealed class ShoppingUiModel {
    /** The link to add a non-catalog (ad hoc) item. */
    data object TextButtonItem : ShoppingUiModel()

    /** The header above the categories. */
    data object SectionHeaderItem : ShoppingUiModel()

    /** One catalog category. */
    data class CategoryItem(val categoriesItem: CategoriesItem) : ShoppingUiModel()
}
