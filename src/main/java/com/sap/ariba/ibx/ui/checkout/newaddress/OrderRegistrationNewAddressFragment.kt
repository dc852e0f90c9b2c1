package com.sap.ariba.ibx.ui.checkout.newaddress

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.mlkit_vision_common.M3_2
import com.google.android.gms.internal.mlkit_vision_common.Q3_2
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade
import com.sap.ariba.ibx.ui.base.BaseModalBottomSheetFragment
import com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOrderRegistrationNewAddressBinding
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import transition.DirectionalTransition

@AndroidEntryPoint
class OrderRegistrationNewAddressFragment :
    Hilt_OrderRegistrationNewAddressFragment<
            FragmentOrderRegistrationNewAddressBinding,
            OrderRegistrationNewAddressInitialState
            >(FragmentOrderRegistrationNewAddressBinding::inflate) {

    @Inject
    lateinit var navigator: PlainSafeNavigatorFacade
    override val viewModel: OrderRegistrationNewAddressViewModel by viewModels()
    // Scoped to order_registration_graph, so this state is shared with the other destinations in
    // that graph and lasts as long as the graph.
    private val addressSharedViewModel: OrderAddressSelectionSharedViewModel by hiltNavGraphViewModels(R.id.order_registration_graph)
    private val args: OrderRegistrationNewAddressFragmentArgs by navArgs()

    private val isBottomNavVisible: Boolean = false
    override fun isBottomNavVisible() = isBottomNavVisible

    override fun applyInsets() {
        super.applyInsets()
        M3_2.b(binding.scrollView)
    }

    override fun getFormInputLayout(): ViewGroup = binding.inputLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = DirectionalTransition(true)
        returnTransition = DirectionalTransition(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    override fun onFormCreated() {
        super.onFormCreated()
        val sharedUiState = addressSharedViewModel.uiState
        val owner = viewLifecycleOwner
        // Collection runs only while the view is at least STARTED and restarts each time it
        // returns to that state.
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedUiState.collect { state ->
                    if (state.initialItemsLoaded && state.items.isEmpty()) {
                        viewModel.updateAppBarForEmptyFlow()
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The default address load starts before the collectors below begin observing.
        addressSharedViewModel.loadDefaultAddress()

        val addressEvents = viewModel.addressEvents
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            eventsOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressEvents.collect { event ->
                    when (event) {
                        is OrderRegistrationNewAddressAddressEvent.ModalDisplay -> {
                            // Handle success - add the registered address and navigate back
                            parentFragmentManager.setFragmentResult(
                                BaseModalBottomSheetFragment.MODAL_RESULT_KEY,
                                bundleOf(BaseModalBottomSheetFragment.MODAL_RESULT to event.modalUiState)
                            )
                            // This inner collector runs until the view stops, so the address is
                            // added and navigation happens only once the shared list reports its
                            // initial items loaded. If they are already loaded, this happens on
                            // the first state it receives.
                            lifecycleScope.launch {
                                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    addressSharedViewModel.uiState.collect { state ->
                                        if (state.initialItemsLoaded) {
                                            addressSharedViewModel.addAddressToList(event.address)
                                            navigator.safeNavigateBack()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val uiState = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            stateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    when (state) {
                        is OrderRegistrationNewAddressUiState.InitialState -> {
                            // Always consume the pending edit address,
                            // but only enter edit mode on first display.
                            if (!state.onResumeCalled) {
                                // Every InitialState emission takes the pending edit, so it is
                                // handed out only once. Only the first display passes it on and
                                // enters edit mode.
                                val pendingEdit = addressSharedViewModel.consumePendingEdit()
                                viewModel.onDisplayed(pendingEdit)
                            } else {
                                // Re-entry: still consume so the stale value is cleared
                                addressSharedViewModel.consumePendingEdit()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        binding.toolbar.apply {
            Q3_2.a(this)
            setNavigationOnClickListener { onBackPressed() }
        }

        binding.saveButton.setOnClickListener {
            // An invalid form only reports its errors and saves nothing.
            if (viewModel.getFormSnapshot().allValid) {
                val snapshot = viewModel.getFormSnapshot()
                // The first two arguments are fixed for every new address. Form fields that are
                // unset or null become empty strings.
                val address = ShippingAddressItem(
                    "",
                    true,
                    name = snapshot.getValue(R.id.new_address_name) as String? ?: "",
                    street = snapshot.getValue(R.id.new_address_street) as String? ?: "",
                    state = snapshot.getValue(R.id.new_address_state) as String? ?: "",
                    city = snapshot.getValue(R.id.new_address_city) as String? ?: "",
                    country = snapshot.getValue(R.id.new_address_country) as String? ?: "",
                    postalCode = snapshot.getValue(R.id.new_address_postal_code) as String? ?: "",
                    phone = snapshot.getValue(R.id.new_address_phone) as String? ?: "",
                    email = snapshot.getValue(R.id.new_address_email) as String? ?: ""
                )
                viewModel.saveAddress(address)
            } else {
                viewModel.notifyFormErrors()
            }
        }

    }
}
