package com.sap.ariba.ibx.ui.shopping.subcategory

import android.view.View
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each state of the sub-category screen to its views (the source form of the decompiled
 * SubCategoryStateCollector.java, which stays out of the build). The first, idle state starts the
 * loads: the category's sub-categories and, when it has its own items, the first page of its products.
 */
class SubCategoryStateCollector(private val fragment: SubCategoryFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        val binding = fragment.binding
        val isLoading = value is LoadingContentState
        val isError = value is ErrorContentState
        binding.loadingLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = if (isError) View.VISIBLE else View.GONE
        if (value == IdleState) {
            val viewModel = fragment.viewModel
            val arguments = fragment.args.arguments
            viewModel.currentPage = 1
            viewModel.currentCategoryId = arguments.parentCategoryId
            viewModel.loadSubCategories(arguments.parentCategoryId)
            if (arguments.hasDirectItems) {
                viewModel.products.value = emptyList()
                viewModel.loadProducts(viewModel.currentPage, arguments.parentCategoryId)
            }
        } else if (value is ResultContentState) {
            val content = value.data as SubCategoryUiData
            fragment.subCategoryAdapter.submitList(content.subCategories)
            fragment.productsAdapter.submitList(content.products)
            binding.subCategoryList.visibility = if (content.subCategories.isNotEmpty()) View.VISIBLE else View.GONE
            val productsVisibility = if (content.products.isNotEmpty()) View.VISIBLE else View.GONE
            binding.productList.visibility = productsVisibility
            binding.productsTitle.visibility = productsVisibility
            // The toolbar's cart opens the cart only where this screen allows it.
            binding.toolbar.menu.findItem(R.id.action_cart)?.isEnabled = content.cartIconUiState.isEnabled
        }
    }
}
