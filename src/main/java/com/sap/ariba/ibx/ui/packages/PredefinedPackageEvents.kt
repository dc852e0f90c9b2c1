package com.sap.ariba.ibx.ui.packages

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import java.math.BigDecimal

/** What the package screen tells the user once "add all" has run. */
sealed interface PredefinedPackageEvent

/** Every product of the package is in the cart. */
object AddAllPackageProductsSucceededEvent : PredefinedPackageEvent

/** The products could not be added. */
object AddAllPackageProductsFailedEvent : PredefinedPackageEvent

/** Some of the package's products are no longer available. */
object MissingItemsEvent : PredefinedPackageEvent

/** A price in the form the package screen builds it ([Price]'s amount and currency symbol). */
internal fun Price(amount: BigDecimal, currency: String) = Price(price = amount, currencySymbol = currency)

/** The package could not be loaded: says so, with an action that runs [onAction] (the screen opens the cart). */
internal fun Fragment.showErrorMessage(view: View, onAction: () -> Unit) {
    Snackbar.make(view, R.string.predefined_package_error, Snackbar.LENGTH_LONG)
        .setAction(R.string.cart) { onAction() }
        .show()
}

/** The app's snackbar, which the package screen's snackbar host shows. */
@androidx.compose.runtime.Composable
internal fun DefaultSnackbar(snackbarData: androidx.compose.material3.SnackbarData) =
    com.sap.ariba.ibx.ui.compose.components.DefaultSnackbar(snackbarData)
