package com.sap.ariba.ibx.ui.shopping.subcategory

import cart.CartIconUiState
import app.screen.ResultData

/**
 * Built by SubCategoryViewModel only when the screen is neither loading nor holding an error.
 */
data class SubCategoryUiData(
  val subCategories: List<CategorySearchResultItem>,
  val products: List<Product>,
  val hasProducts: Boolean,
  val isPaging: Boolean,
  val cartIconUiState: CartIconUiState
) : ResultData
