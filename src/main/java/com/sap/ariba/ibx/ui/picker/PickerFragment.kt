/*
 * Base fragment for a paged list where the user picks one option and the choice is passed back as
 * a fragment result. onViewCreated resets the view model, starts loading with the subclass's
 * paging params and seeds the selection from the arguments. It then wires up the list, the toolbar
 * and a UI state collector. Taps toggle viewModel.selectedId. On back, if the state holds results,
 * the selected value, its id and the picker id are posted under RESULT_KEY before navigating back.
 */
package com.sap.ariba.ibx.ui.picker

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.screen.ResultContentState
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.picker.FragmentPickerBinding
import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.PagingParams

/**
 * This abstract class provides necessary stubs for main picker logic.
 * [RESULT_KEY] should be used in parent fragment and the fragment result listener must be set up manually.
 */
abstract class PickerFragment<I : PickerOption, P : PagingParams> :
    BaseAribaFragment<FragmentPickerBinding>(FragmentPickerBinding::inflate) {

    /**
     * This is private and fixed at false, so isBottomNavVisible() reports false and applyInsets
     * always pads the list above the navigation bar.
     */
    private val isBottomNavVisible: Boolean = false
    override fun isBottomNavVisible() = isBottomNavVisible
    open fun isSearchVisible(): Boolean = true
    abstract val viewModel: PickerViewModel
    abstract val pickerArguments: Pickable
    abstract val pickerPagingParams: P

    /**
     * The onSelect lambda reads the abstract viewModel only when a row is tapped, so creating the
     * adapter during construction does not touch it.
     */
    internal val adapter: PickerListAdapter =
        PickerListAdapter(
            onSelect = { option ->
                val id = option.item.id
                // Selecting the already selected item clears the selection
                viewModel.selectedId.update { if (it == id) null else id }
            },
            ::areItemsTheSame,
            ::areContentsTheSame
        )

    /**
     * A row counts as changed when its item or its selected flag differs, so toggling the
     * selection rebinds the row even if the item is equal.
     */
    fun areContentsTheSame(newItem: PickerListItem, oldItem: PickerListItem): Boolean =
        newItem.item == oldItem.item && newItem.isSelected == oldItem.isSelected

    /**
     * Identity is by id alone, so an item whose fields change but whose id stays the same is
     * treated as the same row.
     */
    fun areItemsTheSame(newItem: PickerListItem, oldItem: PickerListItem): Boolean =
        newItem.item.id == oldItem.item.id

    private fun initView(toolbarTitle: String?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(PickerScrollListener(this))
        setupToolbar(toolbarTitle)
    }

    private fun initViewModel() {
        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts it on
        // return. Because it is tied to the view lifecycle, collection ends with the view.
        lifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(PickerUiStateCollector(this@PickerFragment))
            }
        }
    }

    private fun setupToolbar(toolbarTitle: String?) {
        binding.toolbar.run {
            title = toolbarTitle
            collapseIcon = context.getDrawable(R.drawable.ic_cancel)?.apply {
                // colorError is read from the theme, with magenta as the value when the attribute
                // does not resolve. The typed array is recycled before the tint is applied.
                context.obtainStyledAttributes(intArrayOf(R.attr.colorError)).run {
                    val errorTint = getColor(0, Color.MAGENTA)
                    recycle()
                    setTint(errorTint)
                }
            }
            setNavigationOnClickListener {
                onBackPressed()
            }
            // The first menu item is expected to hold the search view. If its action view is not a
            // SearchView, the cast yields null and the search setup is skipped.
            val searchView = menu[0].actionView as? SearchView
            searchView?.run {
                focusable = View.NOT_FOCUSABLE
                queryHint = getString(R.string.action_search)
                // Allowing the full screen width lets the expanded search field span the toolbar.
                maxWidth = resources.displayMetrics.widthPixels
                setOnQueryTextListener(PickerQueryTextListener(this@PickerFragment))
            }
        }
        ViewCompat.setAccessibilityHeading(binding.toolbar, true)

        ToolbarHelper.padTopByStatusBar(binding.toolbar)
    }

    override fun applyInsets() {
        super.applyInsets()
        if (!isBottomNavVisible) {
            EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
        }
    }

    override fun onBackPressed() {
        val uiState = viewModel.uiState.value
        // Only a result state posts a result. In any other state the fragment goes back without
        // calling the parent's listener.
        if (uiState is ResultContentState) {
            val selectedItem =
                ((uiState as ResultContentState).data as PickerUiData).selectedItem
            // With nothing selected, both the value and the id go into the bundle as null.
            val selectedValue = selectedItem?.item?.toDisplayValue(requireContext())
            val selectedId = selectedItem?.item?.id
            setFragmentResult(
                RESULT_KEY, bundleOf(
                    PICKER_ITEM_VALUE to selectedValue,
                    PICKER_ITEM_ID to selectedId,
                    PICKER_ID to pickerArguments.pickerId
                )
            )
        }
        // The result is set before super, so it is posted before the fragment leaves.
        super.onBackPressed()
    }

    override fun onDestroyView() {
        // The adapter is a field that lives as long as the fragment, while the RecyclerView dies
        // with the view. Clearing the link lets the old view be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedItemId = pickerArguments.selectedId
        val toolbarTitle = pickerArguments.pickerTitleStringRes?.let(::getString)

        // The page counter and values are reset before loading, so each new view starts again from
        // page 1. Loading runs in viewModelScope, so it is not cancelled when the view is
        // destroyed.
        viewModel.nextPage = 1
        viewModel.resetValues()
        viewModel.viewModelScope.launch { viewModel.loadValues(pickerPagingParams) }
        // Unlike onSelect, this sets the argument's id directly, so an id that is already
        // selected stays selected.
        viewModel.selectedId.update { selectedItemId }
        // A title string resource, when present, takes precedence over pickerTitle.
        initView(toolbarTitle ?: pickerArguments.pickerTitle)
        initViewModel()
    }

    /**
     * The parent registers its listener with RESULT_KEY and reads the other three keys from the
     * bundle.
     */
    companion object {
        const val RESULT_KEY = "picker_fragment_result"
        const val PICKER_ITEM_VALUE = "picker_fragment_item_value"
        const val PICKER_ITEM_ID = "picker_fragment_item_id"
        const val PICKER_ID = "picker_fragment_id"
    }
}
