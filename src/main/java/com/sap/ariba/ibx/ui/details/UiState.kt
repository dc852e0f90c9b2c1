/*
 * Builds the details screen's UI data from the selected product, the favourite flag, the cart
 * state, the error and the loading flag. The toolbar and the content are chosen separately. The
 * toolbar shows product actions only for a loaded product with no error, while the content picks
 * error, loading, empty or result in that priority. In the result state, the content is an ordered
 * list of section items whose makeup differs for punch-out and ordinary products and depends on
 * whether the persona is a buyer.
 */
package com.sap.ariba.ibx.ui.details

import cart.CartState
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.mandatoryProduct.toMandatoryListItem
import com.sap.ariba.ibx.data.dto.products.ProductItem
import screen.AddToFavorites
import screen.AddToFavoritesIcon
import screen.AddedToFavorites
import screen.AddedToFavoritesIcon
import screen.ArIcon
import screen.CartQuantityItem
import screen.EmptyContentState
import app.screen.ErrorContentState
import app.screen.GenericScreenUiData
import app.screen.LoadingContentState
import app.screen.ResultContentState
import screen.ShareIcon
import app.screen.ToolbarUiState
import sections.DividerItem
import sections.ImageCarouselItem
import sections.ImagePlaceholderItem
import app.mandatory.MandatoryItems
import sections.ProductDescriptionItem
import sections.ProductHeaderItem
import sections.PunchOutActionItem
import sections.PunchOutInfoItem
import sections.QuantitySelectorItem
import sections.SupplierInfoItem
import sections.SustainabilityLeafItem

/**
 * Besides its parameters, this reads userSession, arDisabled, title and isPunchOutEnabled from the
 * surrounding scope.
 */
internal suspend fun DetailsViewModel.uiState(
    selectedItem: ProductItem?, isFavourite: Boolean, cartState: CartState, error: Throwable?, isLoading: Boolean
): GenericScreenUiData {
    // All three conditions must hold, so a loaded product with isLoading still true gets the plain
    // title toolbar from the else branch.
    val toolbarUiState = if (error == null && !isLoading && selectedItem != null) {
        val selectedTitle = selectedItem.title
        val isBuyer = userSession.persona.isBuyer
        val isArBanned = arDisabled
        if (isBuyer) {
            // When the AR model is valid or AR is disabled, the favourite toggle moves to the
            // secondary actions beside share; otherwise it sits next to the cart quantity as a
            // primary icon.
            if (selectedItem.hasValidArModel() || isArBanned) {
                ToolbarUiState(
                    title = selectedTitle,
                    primaryActionsItems = listOf(CartQuantityItem(quantity = cartState.quantity)),
                    secondaryActionsItems = listOf(if (isFavourite) AddedToFavorites else AddToFavorites, ShareIcon),
                )
            } else {
                ToolbarUiState(
                    title = selectedTitle,
                    primaryActionsItems = listOf(
                        CartQuantityItem(quantity = cartState.quantity),
                        if (isFavourite) AddedToFavoritesIcon else AddToFavoritesIcon
                    ),
                )
            }
        } else if (selectedItem.hasValidArModel() || isArBanned) {
            // Under the same AR condition, non-buyers get only the AR icon, with no cart or
            // favourite actions.
            ToolbarUiState(
                title = selectedTitle,
                primaryActionsItems = listOf(ArIcon),
            )
        } else {
            ToolbarUiState(title = selectedTitle)
        }
    } else {
        // This title comes from the surrounding scope, not the product, and is used during an
        // error, during loading, or when nothing is selected.
        ToolbarUiState(title = title)
    }

    // Branch order sets the priority; for example, a non-null error with isLoading true yields
    // ErrorContentState.
    val sectionUiState = when {
        error != null -> ErrorContentState()
        isLoading -> LoadingContentState()
        selectedItem == null -> EmptyContentState
        else -> {
            val isBuyer = userSession.persona.isBuyer
            ResultContentState(
                data = DetailsUiData(
                    sectionUiState = buildList {
                        val selectedItem2 = selectedItem
                        // Punch-out items show an image, punch-out info and an optional action
                        // row, while other products get the full header, description and supplier
                        // sections.
                        if (selectedItem2.isPunchOutItem) {
                            // An empty image list falls back to a placeholder, so the list always
                            // starts with an image section.
                            add(if (selectedItem2.imageUrls.isNotEmpty()) ImageCarouselItem(selectedItem2.imageUrls) else ImagePlaceholderItem)
                            add(PunchOutInfoItem(
                                title = selectedItem2.title,
                                supplier = selectedItem2.supplier,
                                description = selectedItem2.description,
                                isPunchOutEnabled = isPunchOutEnabled,
                                punchOutLevel = selectedItem2.punchOutLevel,
                            ))
                            // The action row, framed by dividers, needs a buyer persona, punch-out
                            // enabled and an available item all at once.
                            if (isBuyer && isPunchOutEnabled && selectedItem2.isPunchOutItemAvailable) { add(DividerItem); add(PunchOutActionItem); add(DividerItem) }
                        } else {
                            // For a buyer viewing an ordinary product with no sustainability links
                            // and no mandatory products, the list has eight items: image, header,
                            // divider, quantity selector, divider, description, divider and
                            // supplier.
                            add(if (selectedItem2.imageUrls.isNotEmpty()) ImageCarouselItem(selectedItem2.imageUrls) else ImagePlaceholderItem)
                            add(ProductHeaderItem(title = selectedItem2.title, price = Price(selectedItem2.price, selectedItem2.currencySymbol), available = selectedItem2.available, minimumQuantity = selectedItem2.minimumQuantity))
                            // Only buyers get a quantity selector; for non-buyers the header is
                            // followed directly by the divider before the description.
                            if (isBuyer) { add(DividerItem); add(QuantitySelectorItem) }
                            add(DividerItem)
                            add(ProductDescriptionItem(description = selectedItem2.description, hasHtml = selectedItem2.hasHtmlInDescription))
                            add(DividerItem)
                            add(SupplierInfoItem(name = selectedItem2.supplier, supplierPartId = selectedItem2.supplierPartId))
                            // Sorted by label in descending order; for example, labels A, C and B
                            // become C, B and A.
                            val sust = selectedItem2.sustainability.sortedByDescending { it.label }
                            // The == true check makes hasLeaf false whenever the flag is not
                            // exactly true.
                            if (sust.isNotEmpty()) { add(DividerItem); add(SustainabilityLeafItem(links = sust, hasLeaf = selectedItem2.hasSustainabilityLeaf == true)) }
                            // Mandatory products are mapped to list items and appended last, after
                            // a divider, only when there are any.
                            if (selectedItem2.mandatoryProducts.isNotEmpty()) { add(DividerItem); add(MandatoryItems(selectedItem2.mandatoryProducts.map { it.toMandatoryListItem() })) }
                        }
                    }
                )
            )
        }
    }
    // The toolbar and the content are combined independently, so a loading or error screen still
    // gets the fallback title toolbar.
    return GenericScreenUiData(toolbarState = toolbarUiState, contentState = sectionUiState)
}
