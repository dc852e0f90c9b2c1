/*
 * Shows a category's child categories and, when the category has direct items, a paged product
 * list inside one scroll view. Tapping a child logs the tap, then opens either another instance of
 * this screen or search results; tapping a product opens item details. While the view is at least
 * started, view model state is collected and handed to SubCategoryStateCollector. Reaching the
 * bottom of the scroll view asks the view model for the next product page.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.ActionGlobalNavigationItemDetails
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.domain.mapper.fromListItem
import com.sap.ariba.ibx.navigation.MapperNavigatorLogger
import com.sap.ariba.ibx.ui.flow.list.MultipleProductsListAdapter
import com.sap.ariba.ibx.ui.shopping.CategoriesAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import databinding.FragmentSubCategoryBinding
import app.action.CategorySubNodeTapped
import app.action.DynatraceLogger

@AndroidEntryPoint
class SubCategoryFragment :
    Hilt_SubCategoryFragment<FragmentSubCategoryBinding>(FragmentSubCategoryBinding::inflate) {
    @Inject
    lateinit var navigator: MapperNavigatorLogger

    internal val viewModel: SubCategoryViewModel by viewModels()
    internal val args: SubCategoryFragmentArgs by navArgs()
    /**
     * The click lambda reads navigator only when a row is tapped, so it runs after field injection
     * has set it, even though the adapter is built with the fragment.
     */
    internal val subCategoryAdapter: CategoriesAdapter =
        CategoriesAdapter { item ->
            navigator.run {
                (logger as DynatraceLogger).log(CategorySubNodeTapped(item.categoryID))
                // The tapped item picks the target: an item with sub-nodes pushes this screen
                // again with its id, title and direct-items flag, and an item without them goes to
                // search results by id and title.
                safeNavigator.navigate(
                    if (item.hasSubNodes) {
                        ActionSubCategoryFragmentToSubCategoryFragment(
                            SubCategoryArguments(item.categoryID, item.title, item.hasDirectItems),
                        )
                    } else {
                        ActionSubCategoryToSearchResults(item.categoryID, item.title)
                    },
                )
            }
        }
    internal val productsAdapter: MultipleProductsListAdapter =
        MultipleProductsListAdapter {
            navigator.safeNavigator.navigate(ActionGlobalNavigationItemDetails(fromListItem(it)))
        }

    override fun applyTabletInsets() {
        super.applyTabletInsets()
        // Keeps the last rows of the scroll view above the navigation bar.
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.scrollView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters are fragment fields that outlive the view, so they are detached before the
        // view is torn down, letting the old view hierarchy be released.
        binding.subCategoriesRecyclerView.adapter = null
        binding.productsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() {
        binding.toolbar.run {
            ToolbarHelper.padTopByStatusBar(this)
            setNavigationOnClickListener { onBackPressed() }
            title = args.arguments.parentCategoryTitle
            menu.findItem(R.id.action_cart).setOnMenuItemClickListener {
                navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_cartFragment))
                true
            }
            ViewCompat.setAccessibilityHeading(binding.toolbar, true)
        }
        binding.listHeader.run {
            headerTitle.visibility = View.GONE
        }
        binding.subCategoriesRecyclerView.adapter = subCategoryAdapter
        binding.productsRecyclerView.adapter = productsAdapter
        // Loads the next page of products once the list is scrolled to the bottom.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                if (args.arguments.hasDirectItems && !v.canScrollVertically(1)) {
                    with(viewModel) {
                        if (!isLoading.value && !isLoadingProducts.value) {
                            // Requests are sent only while neither loading flag is set, which
                            // stops repeated scroll events from firing duplicates; the
                            // pre-increment stores and requests the next page, e.g. page 1 becomes
                            // 2.
                            loadProducts(++currentPage, currentCategoryId)
                        }
                    }
                }
            },
        )
    }

    private fun initViewModel() {
        viewModel.let { vm ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection starts each time the view reaches STARTED and is cancelled when it
                // drops below, with a fresh collector built on each restart.
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    vm.uiState.collect(SubCategoryStateCollector(this@SubCategoryFragment))
                }
            }
        }
    }
}
