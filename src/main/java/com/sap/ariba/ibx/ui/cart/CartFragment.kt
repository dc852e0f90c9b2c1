/*
 * Renders CartViewModel's cart into a RecyclerView and routes every change back through the view
 * model. Two CartCollector instances take uiState and isLoading and drive the show methods. Row
 * actions come from CartProductAdapter into onCartAction. Checkout and Clear all get
 * CartClickListener instances told apart by an index. Each change, the first refresh included,
 * goes through runOperation, which raises the loading state before the call starts.
 */
package com.sap.ariba.ibx.ui.cart

import alchemer.AlchemerManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.action.Logger2
import app.checkout.state.CartListItem
import app.screen.ResultContentState
import cartmodel.QuantityChangeDialogHost
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentCartBinding
import com.sap.ariba.ibx.domain.mapper.DetailsArgumentsMapper
import com.sap.ariba.ibx.navigation.MappedSafeNavigator
import com.sap.ariba.ibx.ui.cart.adapter.CartAction
import com.sap.ariba.ibx.ui.cart.adapter.CartProductAdapter
import com.sap.ariba.ibx.ui.cart.adapter.FooterCartItem
import com.sap.ariba.ibx.ui.cart.adapter.IndexedCartItem
import com.sap.ariba.ibx.ui.cart.adapter.SummaryCartItem
import com.sap.ariba.ibx.ui.widget.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The cart (the menu's cart icon, `cartFragment` in the navigation graph): the open draft's lines with
 * their quantity steppers, a banner while added items are still being sent, the total, "Clear all" and
 * "Checkout". A line opens its product's details.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment<FragmentCartBinding>(FragmentCartBinding::inflate) {

    /**
     * Its callback runs the quantity change with the product's minimum in place of the requested
     * quantity.
     */
    @Inject
    lateinit var quantityChangeDialogHost: QuantityChangeDialogHost

    @Inject
    lateinit var logger: Logger2

    @Inject
    lateinit var navigator: MappedSafeNavigator

    @Inject
    lateinit var alchemerManager: AlchemerManager

    /**
     * Reached by the collectors, the adapter callbacks and the companion handlers through the
     * fragment reference.
     */
    val viewModel: CartViewModel by viewModels()

    /**
     * Built with the fragment, but its callbacks touch binding, so they must only fire while the
     * view exists. Each callback disables checkout when its Boolean is true and enables it when
     * false, overriding what showCartResult set.
     */
    private val adapter = CartProductAdapter(
        onSelectedChange = { isEditing -> binding.checkoutButton.isEnabled = !isEditing },
        onEditingChange = { hasError -> binding.checkoutButton.isEnabled = !hasError },
        onActionClick = ::onCartAction
    )

    override fun isBottomNavVisible() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The adapter is attached before collection starts, so the first submitList already has a
        // list to fill.
        binding.cartList.adapter = adapter
        binding.checkoutButton.setOnClickListener(CartClickListener(this, 0))
        binding.fcClearAllButton.setOnClickListener(CartClickListener(this, 1))
        // The two flows are collected in parallel child coroutines, and both restart each time the
        // view reaches STARTED again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(CartCollector(this@CartFragment, 0)) }
                launch { viewModel.isLoading.collect(CartCollector(this@CartFragment, 1)) }
            }
        }
        // The first refresh also goes through runOperation, so loading shows before the request
        // begins.
        runOperation { viewModel.refreshCart() }
    }

    /**
     * Each show method sets all four of loading, error, empty and list, so only one of them is
     * visible at a time.
     */
    fun showLoading() {
        binding.cartLoading.isVisible = true
        binding.cartError.isVisible = false
        binding.cartEmpty.isVisible = false
        binding.cartList.isVisible = false
    }

    fun showError() {
        binding.cartLoading.isVisible = false
        binding.cartError.isVisible = true
        binding.cartEmpty.isVisible = false
        binding.cartList.isVisible = false
        // Only the error state disables checkout here. showLoading leaves the button as it was.
        binding.checkoutButton.isEnabled = false
    }

    fun showCartResult(state: ResultContentState) {
        // Assumes a result state carries CartUiData. Its cartItems are cast to the list type the
        // adapter takes.
        val data = state.data as CartUiData
        @Suppress("UNCHECKED_CAST")
        val lines = data.cartItems as List<CartListItem>
        binding.cartLoading.isVisible = false
        binding.cartError.isVisible = false
        // For an empty cart the list is hidden and the empty view shown, Clear all is hidden and
        // checkout is disabled.
        binding.cartList.isVisible = lines.isNotEmpty()
        binding.cartEmpty.isVisible = lines.isEmpty()
        adapter.submitList(lines)
        binding.cartTotal.text = getString(R.string.cart_total, d5.a(requireContext(), data.cartPrice.totalPrice))
        binding.fcClearAllButton.isVisible = lines.isNotEmpty()
        // Checkout needs at least one line and no sync running. For example, 3 lines while a sync
        // runs keeps it disabled.
        binding.checkoutButton.isEnabled = lines.isNotEmpty() && !data.isBackgroundTaskRunning
        // While added items are being sent the banner shows; it hides a while after they are through
        // (waitTillBannerHide raises isLoading, on which CartCollector hides it).
        if (data.isBackgroundTaskRunning) {
            binding.cartBanner.isVisible = true
            binding.cartBannerProgress.isVisible = true
        } else if (binding.cartBanner.isVisible) {
            // The delayed hide starts only if the banner is showing, so a cart that never synced
            // launches no wait.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.waitTillBannerHide() }
        }
    }

    private fun onCartAction(action: CartAction) {
        when (action) {
            is FooterCartItem -> {
                val line = action.item.productItem
                // The line and its productID go through DetailsArgumentsMapper to build the
                // arguments for the details screen.
                navigator.safeNavigator.navigate(CartToDetailsAction(DetailsArgumentsMapper.fromProductLineItem(line, line.productID)))
            }
            is IndexedCartItem -> {
                val minimum = action.item.productItem.minimumQuantity
                // A quantity below the product's minimum is never sent as it is. The dialog's
                // callback sends the minimum instead, so asking for 1 with a minimum of 5 sends 5.
                if (action.index < minimum) {
                    quantityChangeDialogHost.show { runOperation { viewModel.changeItemQuantityInCart(IndexedCartItem(action.item, minimum)) } }
                } else {
                    // At or above the minimum, for example 5 with a minimum of 5, the action is
                    // sent unchanged.
                    runOperation { viewModel.changeItemQuantityInCart(action) }
                }
            }
            is SummaryCartItem -> runOperation { viewModel.deleteItemFromCart(action) }
        }
    }

    /** Runs one cart operation with the loading state shown; the operations hide it when done. */
    private fun runOperation(operation: suspend () -> Unit) {
        // Called before the launch, so loading shows even before the operation first suspends.
        viewModel.showLoading()
        // Runs in the view's lifecycle scope, so the operation is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { operation() }
    }

    companion object {
        /** "Checkout": on to the order registration. */
        @JvmStatic
        fun onPrimaryClick(fragment: CartFragment, view: View) {
            fragment.navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.order_registration_graph))
        }

        /** "Clear all", once confirmed. */
        @JvmStatic
        fun onSecondaryClick(fragment: CartFragment, view: View) {
            // Only the positive button clears the cart, through runOperation. Cancel has no
            // listener and just closes the dialog.
            MessageDialog(fragment.requireContext()).apply {
                setBodyRes(R.string.cart_clear_confirm)
                setPositiveButton(R.string.cart_clear_all) { fragment.runOperation { fragment.viewModel.clearCart() } }
                setNegativeButton(R.string.cancel, null)
                show()
            }
        }
    }
}
