/*
 * Shows a paged, pull-to-refreshable radio list of shipping addresses during checkout. Picking one
 * records it in a view model, posts its address line and id as a fragment result, and navigates
 * back. onViewCreated wires the views first, then resets paging to the first page and loads it. It
 * collects the view model's state and loading flag only while the view is at least STARTED. Scroll
 * paging and refresh both drive that one view model, which holds the page number.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagingScrollListener
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import androidx.hilt.navigation.HiltViewModelFactory
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.databinding.FragmentOrderAddressSelectionBinding
import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import com.sap.ariba.ibx.ui.widget.adapter.RadioAddressAdapter
import kotlinx.coroutines.launch
import transition.ScreenTransition

class OrderAddressSelectionFragment :
    BaseAribaFragment<FragmentOrderAddressSelectionBinding>(
        FragmentOrderAddressSelectionBinding::inflate
    ) {

    companion object {
        /**
         * Pages count from 1; both the first load and every refresh set pageNumber to this before
         * loading.
         */
        private const val FIRST_PAGE = 1
    }

    override fun isBottomNavVisible(): Boolean = false

    /**
     * The selection is stored in the view model before the result is posted, so both agree on the
     * chosen id when this screen closes.
     */
    val addressesAdapter = RadioAddressAdapter { addressItem: AddressItem ->
        addressSharedViewModel.selectAddress(addressItem.id)
        // Handed back to the checkout's ship-to field as the new address screen hands one back, then the list closes.
        parentFragmentManager.setFragmentResult("picker_fragment_result", bundleOf("picker_fragment_item_value" to addressItem.toAddressLine(),
            "picker_fragment_item_id" to addressItem.id, "picker_fragment_id" to "MobileShipTo"))
        // The result is set before navigating up, so the fragment manager already holds it when
        // the previous screen's listener starts again.
        findNavController().navigateUp()
    }

    /**
     * Lazy, because the nav controller can only be looked up once the fragment is attached, which
     * is later than construction.
     */
    private val navGraphEntry: Lazy<NavBackStackEntry> =
        lazy { findNavController().getBackStackEntry(R.id.orderAddressSelectionFragment) }

    /**
     * The store, Hilt factory and creation extras all come from that back-stack entry. The same
     * instance therefore lives as long as the entry and survives this fragment's view being
     * rebuilt.
     */
    val addressSharedViewModel: OrderAddressSelectionSharedViewModel by ViewModelLazy(
        OrderAddressSelectionSharedViewModel::class,
        { navGraphEntry.value.viewModelStore },
        { HiltViewModelFactory(requireActivity(), navGraphEntry.value.defaultViewModelProviderFactory) },
        { navGraphEntry.value.defaultViewModelCreationExtras }
    )

    private fun initSharedViewModel() {
        addressSharedViewModel.apply {
            pageNumber = FIRST_PAGE
            loadShippingAddresses(FIRST_PAGE)
        }

        val orderAddressUiStateFlow = addressSharedViewModel.uiState

        val uiStateOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection on STOP and restarts it on each STARTED, so the
        // list is not updated while hidden.
        uiStateOwner.lifecycleScope.launch {
            uiStateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model's state is its addresses (with the one chosen) as a ResultContentState: the
                // collector hands a result's addresses to the radio list.
                orderAddressUiStateFlow.collect(AddressSelectionCollector(this@OrderAddressSelectionFragment, 0))
            }
        }

        val isLoadingStateFlow = addressSharedViewModel.isLoading
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The refresh spinner simply mirrors the view model's loading flag.
                isLoadingStateFlow.collect { isLoading -> binding.swipeRefresh.isRefreshing = isLoading }
            }
        }
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.recyclerView.apply {
            adapter = addressesAdapter
            addOnScrollListener(PagingScrollListener(1, this@OrderAddressSelectionFragment))
        }

        ToolbarHelper.padTopByStatusBar(binding.toolbar)
        // The spinner is hidden at once and the loading flag then takes over. pageNumber is reset
        // before the reload so later scroll paging continues from page 1.
        binding.swipeRefresh.setOnRefreshListener {
            addressSharedViewModel.clearError()
            binding.swipeRefresh.isRefreshing = false
            addressSharedViewModel.loadDefaultAddress()
            addressSharedViewModel.pageNumber = FIRST_PAGE
            addressSharedViewModel.loadShippingAddresses(FIRST_PAGE)
        }
    }

    override fun applyInsets() {
        super.applyInsets()
        // Bottom padding keeps the last rows out from under the navigation bar.
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = ScreenTransition(true)
        returnTransition = ScreenTransition(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and listeners are in place before any loading starts.
        initView()
        initSharedViewModel()
    }
}
