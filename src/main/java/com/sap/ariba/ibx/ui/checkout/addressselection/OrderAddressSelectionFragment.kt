package com.sap.ariba.ibx.ui.checkout.addressselection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.y_2
import com.google.android.gms.internal.mlkit_vision_barcode.S7_2
import com.google.android.gms.internal.mlkit_vision_common.M3_2
import com.google.android.gms.internal.mlkit_vision_common.Q3_2
import com.google.android.gms.internal.mlkit_vision_common.z4_2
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
        private const val FIRST_PAGE = 1
    }

    override fun isBottomNavVisible(): Boolean = false

    val addressesAdapter = RadioAddressAdapter { addressItem: AddressItem ->
        addressSharedViewModel.selectAddress(addressItem.id)
    }

    /**
     * Lazy so the back stack lookup runs on first use, not while the fragment is being
     * constructed.
     */
    private val navGraphEntry: Lazy<NavBackStackEntry> =
        lazy { S7_2.a(this).g(R.id.orderAddressSelectionFragment) }

    /**
     * Scoped to the back stack entry of orderAddressSelectionFragment rather than to this
     * fragment, so the state lives as long as that entry.
     */
    val addressSharedViewModel: OrderAddressSelectionSharedViewModel by ViewModelLazy(
        OrderAddressSelectionSharedViewModel::class,
        { navGraphEntry.value.viewModelStore },
        { z4_2.a(requireActivity(), navGraphEntry.value.l) },
        { navGraphEntry.value.defaultViewModelCreationExtras }
    )

    private fun initSharedViewModel() {
        addressSharedViewModel.apply {
            pageNumber = FIRST_PAGE
            loadShippingAddresses(FIRST_PAGE)
        }

        val orderAddressUiStateFlow = addressSharedViewModel.uiState

        val uiStateOwner = viewLifecycleOwner
        // Tied to the view lifecycle and paused below STARTED, so binding is touched only while
        // the view exists.
        uiStateOwner.lifecycleScope.launch {
            uiStateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderAddressUiStateFlow.collect { state ->
                    when (state) {
                        AddressSelectionUIState.Init -> Unit
                        is AddressSelectionUIState.Error -> {
                            MessageUtils.showErrorBanner(binding.root, state.error.message.toString())
                        }
                        // A successful selection closes this screen.
                        AddressSelectionUIState.Success -> findNavController().navigateUp()
                        AddressSelectionUIState.SuccessDefault -> {
                            // Reloads the page the view model is on now, not the first page, so
                            // the list keeps its position.
                            addressSharedViewModel.loadShippingAddresses(addressSharedViewModel.pageNumber)
                        }
                        is AddressSelectionUIState.UpdateAddresses -> {
                            // Marks only the address whose id matches the current selection as
                            // checked, before the list is submitted, so the adapter shows a single
                            // selected radio.
                            state.addresses.map { it.isChecked = it.id == addressSharedViewModel.selectedAddress.id }
                            val items = mutableListOf<BaseItem>()
                            items.add(ViewSpaceItem(18f.toDp(requireContext())))
                            items.add(AddressTypeItem(getString(R.string.g_shipping_address)))
                            items.addAll(state.addresses)
                            // The end-of-list footer is added only once no more pages remain.
                            if (!state.hasMore) items.add(EndOfListItem())
                            addressesAdapter.submitList(items)
                        }
                    }
                }
            }
        }

        val isLoadingStateFlow = addressSharedViewModel.isLoading
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isLoadingStateFlow.collect { isLoading -> binding.swipeRefresh.isRefreshing = isLoading }
            }
        }
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.recyclerView.apply {
            adapter = addressesAdapter
            j(y_2(1, this@OrderAddressSelectionFragment))
        }

        Q3_2.a(binding.toolbar)
        binding.swipeRefresh.setOnRefreshListener {
            addressSharedViewModel.clearError()
            // The spinner is hidden at once. After that, the isLoading collector drives it.
            binding.swipeRefresh.isRefreshing = false
            addressSharedViewModel.loadDefaultAddress()
            // Pagination restarts from the first page on every refresh.
            addressSharedViewModel.pageNumber = FIRST_PAGE
            addressSharedViewModel.loadShippingAddresses(FIRST_PAGE)
        }
    }

    override fun applyInsets() {
        super.applyInsets()
        M3_2.b(binding.recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = ScreenTransition(true)
        returnTransition = ScreenTransition(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapter are set up before the collectors start delivering lists and loading
        // flags.
        initView()
        initSharedViewModel()
    }
}
