/*
 * Builds the shopping screen's state. The categories that getCategories loads are merged with the
 * cart size and the loading and error flags into one GenericScreenUiData stream. The flags decide
 * whether a search bar row and category rows appear, and whether a failure shows an error page or
 * the search bar alone. loadCategories and refreshData both lead into getCategories.
 */
package com.sap.ariba.ibx.ui.shopping

import androidx.lifecycle.viewModelScope
import app.action.FetchCatalogItemSetFailed
import app.action.Logger2
import uimodel.ShoppingUiModel.SectionHeaderItem as CategoriesHeader
import uimodel.ShoppingUiModel.CategoryItem
import uimodel.ShoppingUiModel.TextButtonItem as SearchBarItem
import app.persona.UserSessionState
import app.screen.AvatarContentState
import app.screen.ErrorContentState
import app.screen.FullScreenError
import app.screen.GenericScreenUiData
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import toolbar.CartContent
import app.screen.ToolbarUiState
import com.google.android.gms.internal.mlkit_vision_barcode.ErrorDetailLines
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.domain.ShoppingNonCatalogEnabledError
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchParams
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.ariba.ibx.utils.sampleWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import cartstate.CartLoaded
import kotlinx.coroutines.launch

class ShoppingViewModel(
    private val categorySearch: CatalogSearchUseCase,
    private val logger: Logger2,
    private val userSession: UserSessionState,
    observeCart: ObserveCartUseCase,
    searchEnabledFlag: Boolean,
    categoriesFlag: Boolean,
    overrideFlag: Boolean
) : LoadingErrorViewModel() {

    /**
     * Example: searchEnabledFlag true with adHocAllowed false gives false, but overrideFlag true
     * gives true whatever the other two are.
     */
    val isSearchEnabled = (searchEnabledFlag && userSession.adHocAllowed) || overrideFlag
    private val categoriesEnabled = categoriesFlag || overrideFlag

    /**
     * Null means no load has finished, which maps to IdleState. An empty list means loaded, failed
     * or disabled, with no category rows.
     */
    private val categories = MutableStateFlow<List<CategoriesItem>?>(null)
    val uiState = run {
        // Counts products only while the cart is CartLoaded. Any other cart state, or a missing
        // field, counts as 0, which is also the starting value.
        val cartCount = observeCart.observe().map { (it as? CartLoaded)?.requisitionItem?.productSet?.size ?: 0 }.sampleWith(viewModelScope, 0)
        combine(
            categories, cartCount, loading, error, transform = { t: List<CategoriesItem>?, c: Int, p, e ->
                GenericScreenUiData(
                    toolbarState = ToolbarUiState(
                        actionIcons = listOf(
                            CartContent(count = c),
                            AvatarContentState(avatar = userSession.userWrapper.user.avatar)
                        ),
                        overflowMenuItems = emptyList()
                    ),
                    contentState = when {
                        // Order matters: loading beats an error, and an error beats any loaded
                        // categories.
                        p -> LoadingContentState()
                        // With search on, a failure still shows the result screen, holding only
                        // the search bar.
                        e != null && isSearchEnabled -> ResultContentState(buildUiModels(emptyList()))
                        // Details are filled only for ShoppingNonCatalogEnabledError. Any other
                        // error shows a full-screen error with an empty detail list.
                        e != null && !isSearchEnabled -> ErrorContentState(
                            FullScreenError(
                                errorDetails = (e as? ShoppingNonCatalogEnabledError)?.let { ErrorDetailLines.of(it) }.orEmpty().toMutableList<Any>()
                            )
                        )
                        t == null -> IdleState
                        else -> ResultContentState(buildUiModels(t))
                    }
                )
            }).sampleWith(viewModelScope,
            (cartCount.value).let {
                // Starting value, held until combine first emits: the same toolbar built from the
                // current cart count, with idle content.
                GenericScreenUiData(
                    toolbarState = ToolbarUiState(
                        actionIcons = listOf(
                            CartContent(count = it),
                            AvatarContentState(avatar = userSession.userWrapper.user.avatar)
                        )
                    ),
                    contentState = IdleState
                )
            })
    }

    private fun buildUiModels(categories: List<CategoriesItem>) = ShoppingUiData(buildList {
        if (isSearchEnabled) add(SearchBarItem)
        if (categoriesEnabled) {
            // The header appears only when at least one category exists. With search on and no
            // categories, the list holds only the search bar.
            if (categories.isNotEmpty()) add(CategoriesHeader)
            addAll(categories.map(::CategoryItem))
        }
    })

    /** The screen's first load (getCategories, under the name the screen calls). */
    fun loadCategories() = getCategories()

    /** Loads the categories again, as pull-to-refresh and the error's retry ask: the last error is dropped first. */
    fun refreshData() {
        // While an error stays set, combine keeps choosing an error branch even after new
        // categories arrive, so the error is cleared first.
        clearError()
        getCategories()
    }

    fun getCategories() {
        if (categoriesEnabled) {
            showLoading()
            viewModelScope.launch {
                categorySearch(
                    CatalogSearchParams(),
                    !isSearchEnabled
                ).onSuccess { categories.value = it as List<CategoriesItem>? }
                    .onFailure {
                        categories.value = emptyList()
                        logger.log(FetchCatalogItemSetFailed(it))

                        // Each failure is logged with its throwable, then recorded as
                        // ShoppingNonCatalogEnabledError, whatever the cause.
                        setError(ShoppingNonCatalogEnabledError)
                    }
                // Reached after both success and failure, so loading ends once the search returns.
                hideLoading()
            }
        } else {
            // Nothing is fetched here. The empty list moves the state out of IdleState to a result
            // that holds at most the search bar.
            categories.value = emptyList()
        }
    }

}
