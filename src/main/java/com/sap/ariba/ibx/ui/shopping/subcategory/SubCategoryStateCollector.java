/*
 * Reacts to each UiState emitted for the subcategory screen. Every non-null state sets the loading
 * and error overlays. An idle state starts the first load in the fragment's view model, and a
 * result state pushes its content into the two adapters, the list visibilities and the toolbar.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.k_2;

import app.screen.ErrorContentState;
import app.screen.IdleState;
import app.screen.LoadingContentState;
import app.screen.ResultContentState;
import app.screen.UiState;

import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.x;

public final class SubCategoryStateCollector implements FlowCollector {
    public final SubCategoryFragment fragment;

    public SubCategoryStateCollector(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A null emission changes nothing and still returns Unit.
        if (obj != null) {
            UiState state = (UiState) obj;
            SubCategoryFragment fragment = this.fragment;
            ConstraintLayout loadingView = SubCategoryFragment.access$getBinding(fragment).loadingLayout.rootLayout;
            boolean isLoading = state instanceof LoadingContentState;
            // Each overlay is set independently of the other, so idle and result states hide both
            // overlays.
            loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            View errorView = SubCategoryFragment.access$getBinding(fragment).errorLayout.rootView;
            boolean isError = state instanceof ErrorContentState;
            errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
            if (state.equals(IdleState.INSTANCE)) {
                // First load: reset paging and fetch subcategories, plus products when the category has its own items
                SubCategoryViewModel viewModel = fragment.getViewModel();
                SubCategoryArguments arguments = fragment.getArgs().subCategoryArguments;
                // The page is reset before both requests, so the products request reads page 1 at
                // the step below.
                viewModel.currentPage = 1;
                viewModel.parentCategoryId = arguments.getParentCategoryId();
                viewModel.hasDirectItems = arguments.getHasDirectItems();
                // Read back from the view model after assignment, so the subcategory and product
                // requests use the same id.
                String parentCategoryId = viewModel.parentCategoryId;
                x.z(k_2.l(viewModel), null, null, new SubCategoryViewModel$loadSubCategories$1(viewModel, parentCategoryId, null), 3);
                if (arguments.getHasDirectItems()) {
                    EmptyList emptyList = EmptyList.INSTANCE;
                    viewModel.products.p(emptyList);
                    String categoryId = viewModel.parentCategoryId;
                    int page = viewModel.currentPage;
                    x.z(k_2.l(viewModel), null, null, new SubCategoryViewModel$loadProducts$1(viewModel, page, categoryId, null), 3);
                }
            } else if (!isLoading && !isError && state instanceof ResultContentState) {
                // Casts the payload to SubCategoryContent. A result carrying another payload type
                // throws ClassCastException.
                SubCategoryContent content = (SubCategoryContent) ((ResultContentState) state).data;
                fragment.subCategoryAdapter.submitList(content.subCategories);
                fragment.productsAdapter.submitList(content.products);
                // Visibility follows the content's flags rather than the list sizes. The products
                // title shares the product list's flag.
                SubCategoryFragment.access$getBinding(fragment).subCategoryList.setVisibility(content.hasSubCategories ? View.VISIBLE : View.GONE);
                View productList = SubCategoryFragment.access$getBinding(fragment).productList;
                boolean hasProducts = content.hasProducts;
                productList.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
                SubCategoryFragment.access$getBinding(fragment).productsTitle.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
                FioriToolbar toolbar = SubCategoryFragment.access$getBinding(fragment).toolbar;
                // A new listener bound to the fragment is created on every result and passed, with
                // the content title, to the toolbar's cart button.
                SubCategoryFragment$initViewModel$1$1 listener = new SubCategoryFragment$initViewModel$1$1(fragment);
                ToolbarHelper.showCartButton(toolbar, content.title, listener);
            }
        }
        return Unit.INSTANCE;
    }
}
