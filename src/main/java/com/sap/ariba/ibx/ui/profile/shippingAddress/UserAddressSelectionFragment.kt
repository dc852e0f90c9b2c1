/*
 * Shows an address list in a recycler view, with an empty state and a toolbar that navigates back.
 * After the view is created, the views are set up first and then a fetch starts in the view
 * model's scope. The fetch raises loading, stores a success or logs and sets an error, and then
 * clears loading. Separately, the view model's UI state is collected while the view is started,
 * which toggles the empty state and hands result lists to the adapter.
 */
package com.sap.ariba.ibx.ui.profile.shippingAddress

import app.action.FetchUserInfoAddressFailed
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentShippingAddressBinding
import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import com.sap.ariba.ibx.ui.widget.adapter.TextAddressAdapter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import app.screen.ErrorContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.databinding.SearchResultsEmptyViewBinding

class UserAddressSelectionFragment :
    BaseAribaFragment<FragmentShippingAddressBinding>(FragmentShippingAddressBinding::inflate) {

    private val viewModel: UserAddressSelectionViewModel by viewModels()
    override fun isBottomNavVisible(): Boolean
        = false

    /**
     * Created in initializeRecyclerView during initView; the state collector uses it, so initView
     * must run before initViewModel.
     */
    lateinit var adapter: TextAddressAdapter

    private fun onNavigationClick(view: View) {
        @Suppress("DEPRECATION")
        onBackPressed()
    }

    private fun initView() {
        binding.apply {
            initializeRecyclerView(this)
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
            ListRowViews.fillEmptyState(
                emptyState,
                getString(R.string.text_scan_barcode_address_empty_state),
                R.drawable.ic_checklist_72dp,
                ""
            )
            ViewCompat.setAccessibilityHeading(toolbar, true)
            ToolbarHelper.padTopByStatusBar(toolbar)
        }
    }

    private fun initViewModel() {
        // Launched in viewModelScope rather than the view's scope, so the fetch can outlive a
        // destroyed view; it touches only view-model state.
        viewModel.viewModelScope.launch {
            viewModel.showLoading()
            val result = viewModel.addressUseCase.fetchAddresses(false)
            result
                .onSuccess {
                    // The success value is wrapped as a single-element list.
                    viewModel.selectedAddresses.value = listOf(it)
                }

            // A failure is logged before it is stored; hideLoading then runs after both a success
            // and a failure result.
            result.exceptionOrNull()?.let {
                viewModel.logger.logError(FetchUserInfoAddressFailed(it))
                viewModel.setError(it)
            }

            viewModel.hideLoading()
        }

        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            // Collection restarts each time the view reaches STARTED and is cancelled below it, so
            // a stopped view gets no binding updates.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect {
                    it.handleContentState(binding.emptyState) { result ->
                        adapter.submitList(result.shippingAddressList)
                    }
                }
            }
        }
    }

    private fun initializeRecyclerView(binding: FragmentShippingAddressBinding) {
        adapter = TextAddressAdapter(TextAddressAdapter.diffCallback)
        binding.recyclerView.adapter = adapter
    }

    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed drops the recycler view's reference
        // to it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }
}

/**
 * A state of the address list: a result goes to [onResult]; the empty state shows when the list is empty or could
 * not be read, and hides while it loads or has addresses.
 */
private fun UiState?.handleContentState(emptyView: SearchResultsEmptyViewBinding, onResult: (UserAddressSelectionUiData) -> Unit) {
    // Any state that is not a ResultContentState holding this data type, null included, gives null
    // data.
    val data = (this as? ResultContentState)?.data as? UserAddressSelectionUiData
    // Example: an empty result list shows the empty view and still submits the empty list, while a
    // loading state hides it.
    emptyView.root.isVisible = this is ErrorContentState || data?.shippingAddressList?.isEmpty() == true
    data?.let(onResult)
}
