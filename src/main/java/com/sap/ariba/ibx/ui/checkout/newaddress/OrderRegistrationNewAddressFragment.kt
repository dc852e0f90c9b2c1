/*
 * Shows a form for a new shipping address, builds a ShippingAddressItem from its fields when save
 * is tapped, and passes it to this screen's view model. When the view is created, the toolbar and
 * save button are wired first. Then the nav-graph-scoped shared view model is asked to load
 * addresses, and three lifecycle-bound collectors start: two on this screen's view model and one
 * on the shared uiState. Each collector feeds a NewAddressCollector built with a different
 * integer. All of them use viewLifecycleOwner, so they end with the view rather than the fragment.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade
import com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOrderRegistrationNewAddressBinding
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import transition.ScreenTransition

@AndroidEntryPoint
class OrderRegistrationNewAddressFragment :
    Hilt_OrderRegistrationNewAddressFragment<
            FragmentOrderRegistrationNewAddressBinding,
            InitialState
            >(FragmentOrderRegistrationNewAddressBinding::inflate) {

    // Hilt sets this during attach; it is lateinit, so reading it before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var navigator: PlainSafeNavigatorFacade
    override val viewModel: OrderRegistrationNewAddressViewModel by viewModels()
    // Scoped to order_registration_graph, so every destination in that graph sees the same
    // instance; the graph must be on the back stack when this is first read.
    val addressSharedViewModel: OrderAddressSelectionSharedViewModel by hiltNavGraphViewModels(R.id.order_registration_graph)
    val args: OrderRegistrationNewAddressFragmentArgs by navArgs()

    // A fixed false, so this screen always reports the bottom navigation as hidden.
    private val isBottomNavVisible: Boolean = false
    override fun isBottomNavVisible() = isBottomNavVisible

    override fun applyInsets() {
        super.applyInsets()
        // Adds the navigation bar height as bottom padding, so the end of the scroll view can
        // scroll clear of the system bar.
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.scrollView)
    }

    // Reads binding, so it is valid only between view creation and view destruction.
    fun getFormInputLayout(): ViewGroup = binding.inputLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = ScreenTransition(true)
        returnTransition = ScreenTransition(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers exist before initViewModel triggers any loading or collection.
        initView()
        initViewModel()
    }

    override fun onFormCreated() {
        super.onFormCreated()
        val sharedUiState = addressSharedViewModel.uiState
        val owner = viewLifecycleOwner
        // Collection runs only while the view is at least STARTED and restarts each time it
        // returns to that state: the shared list's first address gives the country.
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The same collector class serves all three streams; the integer argument is the
                // only difference between them.
                sharedUiState.collect(NewAddressCollector(this@OrderRegistrationNewAddressFragment, 2))
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The default address load starts before the collectors below begin observing; the listed addresses give the
        // country (onFormCreated).
        addressSharedViewModel.loadDefaultAddress()
        addressSharedViewModel.loadShippingAddresses(1)

        // A saved address goes to the shared list and back to the screen that asked for it.
        val addressEvents = viewModel.addressEventsReadOnly
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            eventsOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressEvents.collect(NewAddressCollector(this@OrderRegistrationNewAddressFragment, 0))
            }
        }

        // The overlay shows while the address is saved.
        val uiState = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            stateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(NewAddressCollector(this@OrderRegistrationNewAddressFragment, 1))
            }
        }
    }

    private fun initView() {
        binding.toolbar.apply {
            ToolbarHelper.padTopByStatusBar(this)
            setNavigationOnClickListener { onBackPressed() }
        }

        binding.saveButton.setOnClickListener {
            // Only a fully valid form is turned into an address; otherwise nothing is saved.
            if (viewModel.getFormSnapshot().allValid) {
                val snapshot = viewModel.getFormSnapshot()
                // Each field value is cast to String?, so a null becomes "", while a non-String
                // value would throw ClassCastException. The street field joins two inputs,
                // dropping nulls and blank parts: "12" and "Main St" give "12 Main St", while null
                // and "Main St" give "Main St".
                val address = ShippingAddressItem(
                    "",
                    true,
                    name = snapshot.getValueById(R.id.requester_company_tiet) as String? ?: "",
                    street = listOfNotNull(
                        snapshot.getValueById(R.id.requester_ip_tiet) as String?,
                        snapshot.getValueById(R.id.requester_location_tiet) as String?,
                    ).filter { it.isNotBlank() }.joinToString(" "),
                    city = snapshot.getValueById(R.id.requester_dept_tiet) as String? ?: "",
                    country = snapshot.getValueById(R.id.requester_salutation_tiet) as String? ?: "",
                    zipCode = snapshot.getValueById(R.id.requester_name_tiet) as String? ?: "",
                    phone = snapshot.getValueById(R.id.requester_uid_tiet) as String? ?: "",
                )
                viewModel.saveAddress(address)
            } else {
                // The invalid branch only asks the view model to surface the errors; the form
                // keeps its current values.
                viewModel.notifyFormErrors()
            }
        }

    }
}
