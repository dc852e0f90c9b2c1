/*
 * Carries one result snapshot for the sub-category screen: fetched sub-categories, accumulated
 * products, the direct-items flag, whether a later page is loading, and the cart icon state.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import cart.CartIconUiState
import com.sap.ariba.ibx.data.dto.category.CategoriesItem as CategorySearchResultItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem as Product
import app.screen.ResultData

data class SubCategoryUiData(
  val subCategories: List<CategorySearchResultItem>,
  val products: List<Product>,
  val hasProducts: Boolean,
  val isPaging: Boolean,
  val cartIconUiState: CartIconUiState
) : ResultData
