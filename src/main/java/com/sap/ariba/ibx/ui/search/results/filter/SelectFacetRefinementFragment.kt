/*
 * Shows the refinements of one facet, picked by the navigation argument, as a list where each tap
 * adds or removes an entry in the view model's shared set of selected refinements. While the view
 * is started, the view model's facet flow is collected and the matching facet's refinements are
 * handed to the adapter. Taps only update selectedIds and never touch the adapter directly.
 * Leaving through the toolbar's back arrow first sends viewModel.buildState() to the parent as a
 * fragment result. In demo mode a limitations dialog appears until a stored preference flag
 * records that it was shown.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import databinding.SelectFacetRefinementBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.base.dialog.createDemoModeFilterLimitationsDialog
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectFacetRefinementFragment : Hilt_SelectFacetRefinementFragment<SelectFacetRefinementBinding>(
    SelectFacetRefinementBinding::inflate
) {

    @Inject
    lateinit var sharedPrefs: LocalDataMarker

    @Inject
    lateinit var fragmentAnimator: FragmentTransitionController

    private val viewModel: SortAndFilterViewModel2 by viewModels()

    val args: SelectFacetRefinementFragmentArgs by navArgs()

    private var adapter: FacetRefinementAdapter? = null
    private var bottomNavVisible = false

    @Inject
    @JvmField
    var isDemo = false

    private fun initRecyclerView() {
        // The Price facet gets radio buttons to match the single-selection rule that the tap
        // handler enforces for Price.
        adapter = FacetRefinementAdapter(
            useRadioButtons = args.facetName == "Price",
        ) { refinement ->
            val facetName = args.facetName
            val selectedIds = viewModel.facetManager.selectedIds
            val refinementName = refinement.name
            // isSelected is the refinement's state when it was bound; tapping a selected one
            // removes every entry that matches both this facet and this refinement name.
            if (refinement.isSelected) {
                selectedIds.update { current ->
                    current.filterNot { it.facetName == facetName && it.refinementName == refinementName }.toSet()
                }
            } else {
                val facetRefinement = SelectedRefinement(
                    facetName = facetName,
                    refinementName = refinementName
                )
                // For example, with {Price:A, Color:Red}, tapping Price:B yields {Color:Red,
                // Price:B}.
                if (facetName == "Price") {
                    // Only one price refinement can be selected at a time
                    selectedIds.update { current ->
                        current
                            .filter { it.facetName != "Price" }
                            .plus(facetRefinement)
                            .toSet()
                    }
                } else {
                    // Other facets allow several refinements, so the new one is added next to any
                    // existing entries.
                    selectedIds.update { current ->
                        current.plus(facetRefinement)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        val flow = viewModel.facetsFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts from the flow when it
            // starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { facets ->
                    val facet = facets.first { it.name == args.facetName }
                    // The safe call covers the adapter being cleared in onDestroyView.
                    adapter?.submitList(facet.refinements)
                }
            }
        }
    }

    private fun showDemoModeLimitationsDialog() {
        val dialog = createDemoModeFilterLimitationsDialog(requireContext()) {
            // The cast throws ClassCastException unless the injected LocalDataMarker is an
            // AribaSharedPreferences; writing the flag stops the check in onViewCreated from
            // showing the dialog again.
            val editor = (sharedPrefs as AribaSharedPreferences).preferences.edit()
            editor.putBoolean("demo_mode_filter_limitations_dialog_shown", true)
            editor.apply()
        }
        ScreenMessages.showDialog(this, dialog, AribaAlertDialogType.DEMO_MODE_FILTER_LIMITATIONS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transitions are applied in onCreate so they are in place before the view is built.
        fragmentAnimator.applyEnterAndReturnTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            title = args.facetDisplayName
            setNavigationOnClickListener {
                val bundle = Bundle()
                // The result is set before onBackPressed so the parent's listener under
                // "facetRefinementResults" gets it when this screen is popped.
                bundle.putParcelable("facetRefinementResultsBundle", viewModel.buildState())
                parentFragmentManager.setFragmentResult("facetRefinementResults", bundle)
                onBackPressed()
            }
        }
        ToolbarHelper.padTopByStatusBar(binding.toolbar)
        // The adapter must exist before initViewModel starts collecting, or the first submitList
        // would hit a null adapter.
        initRecyclerView()
        initViewModel()
        if (isDemo && (sharedPrefs as AribaSharedPreferences).preferences
                .getBoolean("demo_mode_filter_limitations_dialog_shown", false).not()
        ) {
            showDemoModeLimitationsDialog()
        }
    }

    override fun applyInsets() {
        super.applyInsets()
        // Bottom padding keeps the last rows clear of the navigation bar.
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
    }

    override fun isBottomNavVisible(): Boolean = bottomNavVisible

    override fun onDestroyView() {
        // Both references are dropped before super.onDestroyView() so the adapter does not outlive
        // the destroyed view or keep the old RecyclerView attached.
        adapter = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}

/** The view model's facet manager (the view model keeps the property private and offers its getter). */
private val SortAndFilterViewModel2.facetManager get() = getFacetManager()
