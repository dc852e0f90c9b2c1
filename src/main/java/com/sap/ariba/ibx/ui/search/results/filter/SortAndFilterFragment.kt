package com.sap.ariba.ibx.ui.search.results.filter

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.navigation.NavigatorHolder
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.cloud.mobile.fiori.formcell.FilterChipFormCell
import com.sap.cloud.mobile.fiori.formcell.FormCell
import com.sap.cloud.mobile.fiori.formcell.FormCell.WidgetType
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell
import dagger.hilt.android.AndroidEntryPoint
import com.sap.ariba.ibx.navigation.SafeNavigator
import javax.inject.Inject

/**
 * Sort and Filter Screen Fragment
 *
 */
@AndroidEntryPoint
class SortAndFilterFragment : Hilt_SortAndFilterFragment() {

    @Inject
    lateinit var navigator: NavigatorHolder

    @Inject
    lateinit var fragmentAnimator: FragmentTransitionController

    private val viewModel: SortAndFilterViewModel by viewModels()

    private var sortOptions: List<SortOption> = emptyList()
    private var facets: List<FacetType> = emptyList()
    private var selectedSortOption: SortOption = SortOption.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transitions are applied only once until the screen is left again
        if (!didAnimate) {
            fragmentAnimator.applyEnterAndReturnTransitions()
            didAnimate = true
        }
    }

    /**
     * initial creation of the sort and filter menu takes place here
     * the viewModel is initialized and can now be accessed
     */
    override fun onStart() {
        super.onStart()
        initViewModel()
        (requireActivity() as? MenuActivity)?.setNavigationWidgetVisibility(isVisible = false)
    }

    override fun onResume() {
        super.onResume()
        // Remove all transitions from the animated fragment
        fragmentAnimator.fragment.apply {
            // Once the screen is resumed, all four transitions are cleared. The picker click and
            // back() re-apply the ones they need before navigating.
            exitTransition = null
            reenterTransition = null
        }
        fragmentAnimator.fragment.apply {
            enterTransition = null
            returnTransition = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            },
        )
        val context: Context = requireContext()
        // The background colour comes from a theme attribute, with MAGENTA only when it does not
        // resolve. The TypedArray must be recycled after use.
        val attributes: TypedArray = context.obtainStyledAttributes(intArrayOf(2130970312))
        val backgroundColor = attributes.getColor(0, Color.MAGENTA)
        attributes.recycle()
        view.setBackgroundColor(backgroundColor)
        // Set Toolbar title
        toolbarTitle = getString(R.string.sort_and_filter_title)
        // Set the Cancel / Apply button
        toolbarView?.elevation = 0f
        dismissListener = { _: View ->
            dismissAndBack()
        }

        applyListener = { _: View ->
            applyAndBack()
        }

        // Update selectedSortOption to represent the true value of the selected sort upon return to fragment
        setFragmentResultListener("facetRefinementResults") { _, bundle ->
            val state =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "facetRefinementResultsBundle",
                        SortAndFilterState::class.java,
                    )
                } else {
                    bundle.getParcelable<Parcelable>(
                        "facetRefinementResultsBundle",
                    ) as? SortAndFilterState
                }
            state?.let(viewModel::restoreState)
            // Re-read after restoreState so the chips show the sort carried back from the
            // refinement screen.
            selectedSortOption = viewModel.selectedSort.value
        }
    }

    /**
     * Initializes the viewModel
     */
    private fun initViewModel() {
        // These are snapshots taken on every start, so returning from the refinement screen shows
        // its changes.
        facets = viewModel.selectedFacets.value
        sortOptions = viewModel.sortOptions.value
        selectedSortOption = viewModel.selectedSort.value
    }

    /**
     * Fills in sort and filter menu at the given section and row
     * @param section the section to fill in
     * @param row the row to fill in
     * @param view the [FormCell] that has not been filled in yet
     */
    override fun fillCellAtPosition(section: Int, row: Int, view: FormCell<*>) {
        when (section) {
            SORT_SECTION -> createFilterChipFormCell(view)
            FACET_REFINEMENTS_SECTION -> createFilterListPicker(view, row)
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        // Nothing is saved here and the default saving is skipped
    }

    /**
     * Determines the [FormCell.WidgetType] for the given section and row
     * @param section the section to check
     * @param row the row to check
     */
    override fun getCellTypeInSectionAtRow(section: Int, row: Int): WidgetType? {
        return when (section) {
            SORT_SECTION -> WidgetType.FILTERCHIP
            // Section 1 holds a single separator between the sort chips and the refinements.
            1 -> WidgetType.Separator
            FACET_REFINEMENTS_SECTION ->
                if (row == getFacetCount()) WidgetType.Separator // buffer item at the end of the list
                else WidgetType.GENERIC_LISTPICKER

            else -> null
        }
    }

    /**
     * Returns the number of sections in the Sort and Filter Menu
     *
     */
    override fun getNumberOfSections(): Int {
        // Without facets the refinements section (index 2) is dropped, leaving the sort section
        // and separator section 1.
        return if (getFacetCount() == 0) {
            2
        } else {
            3
        }
    }

    /**
     * Returns ths number of items in the given Section
     * @param section the section list we are drawing in
     */
    override fun getCountOfItemsInSection(section: Int): Int {
        return when (section) {
            SORT_SECTION -> 1
            // One row is added past the last facet and drawn as a separator. For 3 facets, rows
            // 0–2 are pickers and row 3 is the separator.
            FACET_REFINEMENTS_SECTION -> getFacetCount() + 1 // need to add buffer item at the end of list
            else -> 1
        }
    }

    /**
     * Fills the sort chips; the selected sort option is always listed first
     */
    private fun createFilterChipFormCell(cell: FormCell<*>) = (cell as FilterChipFormCell).apply {
        isSingleLine = false
        key = getString(R.string.title_sort_by)
        isSingleSelection = true

        // The selected option goes first and is filtered out of the rest, so it appears once. For
        // options [A, B, C] with B selected, the chips are [B, A, C] and the initial value is [0].
        val entryValues: List<SortOption> = listOf(selectedSortOption).let { selectedOptionList ->
            selectedOptionList + sortOptions.filter { sortOption -> sortOption != selectedSortOption }
        }
        val entries = entryValues.map { sortOption -> getString(sortOption.displayNameStringId) }
        valueOptions = entries.toTypedArray()
        value = listOf(entryValues.indexOf(selectedSortOption))

        cellValueChangeListener = object : FormCell.CellValueChangeListener<List<Int>>() {
            override fun cellChangeHandler(value: List<Int>) {
                // A chip tap only sets pendingSort. The applied sort changes in applyAndBack, and
                // an empty selection leaves pendingSort as it was.
                value.firstOrNull()?.let { sortOptionIndex ->
                    val newlySelectedSortOption = entryValues[sortOptionIndex]
                    viewModel.state.pendingSort.value = newlySelectedSortOption
                }
            }
        }
    }

    /**
     * Fills a list picker with the refinements of the facet at the given row.
     * Clicking it opens the refinement selection of that facet.
     * @param cell the [FormCell] to fill in
     * @param position the row of the facet
     */
    private fun createFilterListPicker(cell: FormCell<*>, position: Int) =
        (cell as GenericListPickerFormCell<*, String>).apply {
            cellValueChangeListener = RefinementDisplayAdapter(this@SortAndFilterFragment, position)
            // getOrNull makes a row with no facet show an empty key and no values instead of
            // throwing.
            val refinements: List<FacetRefinementItem> = facets.getOrNull(position)?.refinements.orEmpty()
            val name: String = facets.getOrNull(position)?.name.orEmpty()
            val displayName: String = facets.getOrNull(position)?.let { ft ->
                when (ft) {
                    is FacetType.DemoFacetItem -> getString(ft.demoDisplayNameStringRes)
                    is FacetType.FacetItem -> ft.displayName
                }
            }.orEmpty()
            key = displayName
            val chosenRefinements: List<String> =
                refinements.filter(FacetRefinementItem::isSelected).map(FacetRefinementItem::displayName)
            value = chosenRefinements

            setOnClickListener {
                fragmentAnimator.applyEnterAndReturnTransitions()
                fragmentAnimator.applyExitAndReenterTransitions()
                // The current state is passed on, so the refinement screen starts from the choices
                // not yet applied here.
                navigator.safeNavigator.navigate(ActionSortAndFilterToSelectFilter(name, displayName, viewModel.buildState()))
            }
        }

    private fun back() {
        didAnimate = false
        fragmentAnimator.applyExitAndReenterTransitions()
        navigator.safeNavigator.popBackStack()
    }

    /**
     * Returns the number of facets List
     * @return the number of facets available
     */
    private fun getFacetCount() = facets.size

    /**
     * Returns the selected refinements of the facet at the given index, separated by commas
     * @param cellIndex the index of the facet
     * @return the selected refinements, a "not applied" text if there are none, or an empty
     *         string if there is no facet at that index
     */
    @JvmName("displaySelectedRefinementsAsString") // the Java cell adapter calls it
    internal fun displaySelectedRefinementsAsString(cellIndex: Int): String {
        // This reads the live viewModel value rather than the facets snapshot taken in onStart.
        val selectedFacet = viewModel.selectedFacets.value.getOrNull(cellIndex)
        return selectedFacet?.refinements?.filter(FacetRefinementItem::isSelected)?.let { selectedRefinements ->
            if (selectedRefinements.isNotEmpty()) {
                selectedRefinements.joinToString(separator = ", ") { it.displayName }
            } else {
                getString(R.string.not_applied)
            }
        } ?: ""
    }

    fun applyAndBack() {
        val sortState = viewModel.state
        // previous* must be copied from applied* before pending* overwrites applied*; in the other
        // order previous would equal the new value.
        sortState.previousSort.value = sortState.appliedSort.value
        sortState.appliedSort.value = sortState.pendingSort.value
        val refinementState = viewModel.refinementState
        refinementState.previousRefinements.value = refinementState.appliedRefinements.value
        refinementState.appliedRefinements.value = refinementState.pendingRefinements.value
        viewModel.refreshResults(true)
        exportStateAsFragmentResult()
        back()
    }

    private fun exportStateAsFragmentResult() {
        val state = viewModel.buildState()
        val bundle = Bundle().apply {
            putParcelable(RESULTS_BUNDLE, state)
        }
        parentFragmentManager.setFragmentResult(RESULTS_TAG, bundle)
    }

    fun dismissAndBack() {
        val sortState = viewModel.state
        // Pending choices are discarded by copying the applied values back. Unlike apply and
        // reset, this passes false to refreshResults and exports no result.
        sortState.pendingSort.value = sortState.appliedSort.value
        val refinementState = viewModel.refinementState
        refinementState.pendingRefinements.value = refinementState.appliedRefinements.value
        viewModel.refreshResults(false)
        back()
    }

    private fun resetAndBack() {
        val sortState = viewModel.state
        // Reset clears pending, applied and selectedRefinements but leaves the previous values
        // untouched.
        sortState.pendingSort.value = SortOption.DEFAULT
        sortState.appliedSort.value = SortOption.DEFAULT
        val refinementState = viewModel.refinementState
        refinementState.pendingRefinements.value = emptySet()
        refinementState.appliedRefinements.value = emptySet()
        refinementState.selectedRefinements.value = emptyList()
        viewModel.refreshResults(true)
        exportStateAsFragmentResult()
        back()
    }

    override fun filterHasChanged(): Boolean = viewModel.uiState.isChangedFlow.value

    override fun resetChangeHandler() {
        resetAndBack()
    }

    companion object {
        /**
         * Shared by every instance of this screen; it stays true until back() clears it, so
         * re-creation does not replay the enter transition.
         */
        private var didAnimate = false
        private const val SORT_SECTION = 0
        private const val FACET_REFINEMENTS_SECTION = 2
        private const val RESULTS_TAG = "sortAndFilterFragmentResults"
        /**
         * Receivers read the state under "sortAndFilterFragmentResultsBundle" from the result
         * posted with RESULTS_TAG.
         */
        const val RESULTS_BUNDLE = "${RESULTS_TAG}Bundle"
    }
}

/** The refinement picker of one facet, under the name this screen opens it by. */
private typealias ActionSortAndFilterToSelectFilter = ActionSortAndFilterFragmentToSelectFilterFragment

/** Back to the results: the navigator's controller pops this screen. */
private fun SafeNavigator.popBackStack() = navController.popBackStack()
