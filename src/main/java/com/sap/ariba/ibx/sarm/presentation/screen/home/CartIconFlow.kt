package com.sap.ariba.ibx.sarm.presentation.screen.home

import app.persona.UserSessionState
import cart.CartIconUiState
import cartstate.CartLoaded
import com.sap.ariba.ibx.ui.packages.PredefinedPackageViewModel
import com.sap.ariba.ibx.ui.search.results.SearchResultsViewModel
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The cart kinds of the lowered SwitchingFlow (SwitchingFlow.java) in source form: the cart's state
 * as the toolbar's cart icon of a catalog screen. Kind 1 is the predefined package, 2 the search
 * results, any other the sub-category; the icon is enabled where the screen allows the cart or the
 * user may order.
 */
fun SwitchingFlow(source: Flow<Any?>, owner: Any, userSession: UserSessionState, kind: Int): Flow<CartIconUiState> =
    source.map { cart ->
        val screenAllowsCart = when (kind) {
            1 -> (owner as PredefinedPackageViewModel).isCartEnabled
            2 -> (owner as SearchResultsViewModel).isCartEnabled
            else -> (owner as SubCategoryViewModel).hasDirectItems
        }
        CartIconUiState(
            (cart as? CartLoaded)?.requisitionItem?.productSet?.size ?: 0,
            screenAllowsCart || userSession.persona.isBuyer()
        )
    }
