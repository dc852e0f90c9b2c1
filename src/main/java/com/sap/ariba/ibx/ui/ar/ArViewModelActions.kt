package com.sap.ariba.ibx.ui.ar

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.products.ProductItem
import java.io.File
import kotlinx.coroutines.launch

/** The AR view's one-shot messages (added to the cart, favourite added or removed), under the AR screen's name. */
val ArViewModel.saveableState get() = savedState

/** Shows [product] in AR: follows whether it is a favourite and fetches its model into [file]. */
fun ArViewModel.loadModel(product: ProductItem, file: File) {
    selectedProduct = product
    job?.cancel()
    job = viewModelScope.launch { observeFavourite() }
    viewModelScope.launch { loadArModel(product, file) }
}

/** Adds the product shown in AR to the cart. */
fun ArViewModel.addSelectedToCart() {
    selectedProduct?.let { product -> viewModelScope.launch { addToCart(product) } }
}

/** Adds or removes the product shown in AR from the favourites. */
fun ArViewModel.switchFavourite() {
    viewModelScope.launch { toggleFavorite() }
}
