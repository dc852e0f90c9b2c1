/*
 * Shows a form for adding an item that is not in the catalog to the cart. The form sits on the
 * form base fragment and has a Compose add-to-cart footer. onViewCreated wires up the view model
 * first and then the views. The view model's flows are collected only while the view is STARTED,
 * and they drive the footer's visibility, fade-in and enabled state. Picker fields open a picker
 * screen through the navigator, and the picker's answer returns as a fragment result that is
 * written into the view model's supplier, commodity code or unit-of-measure value.
 */
package com.sap.ariba.ibx.ui.noncatalog

import app.action.Logger2
import app.action.NonCatalogItemAddToCartTapped
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.FragmentComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.databinding.FragmentNonCatalogBinding
import com.sap.ariba.ibx.navigation.SafeNavigatorFacade
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.form.FormBaseFragment
import com.sap.ariba.ibx.ui.noncatalog.compose.NonCatalogFooter
import com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerArguments
import dagger.hilt.android.AndroidEntryPoint
import app.requisition.ui.CommodityCodeItem
import app.requisition.ui.SizedResourceItem
import app.requisition.ui.SupplierItem
import app.requisition.ui.UnitOfMeasureItem
import app.requisition.ui.ValidatedField
import javax.inject.Inject
import kotlinx.coroutines.launch
import uistate.ContentState
import uistate.InProgressContent

@AndroidEntryPoint
class NonCatalogFragment :
    Hilt_NonCatalogFragment<FragmentNonCatalogBinding, NonCatalogUiData>(FragmentNonCatalogBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation but not the fragment
     * itself.
     */
    override val viewModel: NonCatalogViewModel by viewModels()
    override fun isBottomNavVisible() = false

    /**
     * Supplies the fragment whose transitions onResume clears, and prepares the back transition
     * when the toolbar's navigation icon is tapped.
     */
    @Inject
    lateinit var fragmentAnimator: FragmentTransitionController

    /**
     * Records the add-to-cart tap from the footer before the view model adds the item.
     */
    @Inject
    lateinit var logger: Logger2

    /**
     * Its nav controller opens the picker from onListPickerClicked.
     */
    @Inject
    lateinit var navigator: SafeNavigatorFacade

    // No `override`: through the Java base, Kotlin sees FormFragment's abstract getter as a property; on the JVM this
    // is the same method and implements it.
    fun getFormInputLayout(): ViewGroup = binding.inputLayout

    /**
     * Pads the add-to-cart container's bottom so it stays above the navigation bar, after the base
     * insets are applied.
     */
    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.addToCartBtnContainer)
    }

    override fun initViewModel() {
        super.initViewModel()

        // Collected with an empty body, so only the act of collecting matters. Like every flow
        // here, collection is cancelled when the view drops below STARTED and restarted when it
        // returns.
        val formSnapshot = viewModel.formSnapshot
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    formSnapshot.collect { }
                }
            }
        }
        val showViewAddToCartButtonAnimation = viewModel.showViewAddToCartButtonAnimation
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission makes the footer button visible at zero opacity and fades it
                    // to full opacity. onPause hides it again with GONE.
                    showViewAddToCartButtonAnimation.collect {
                        binding.nonCatalogAddToCartFooterButton.visibility = View.VISIBLE
                        binding.nonCatalogAddToCartFooterButton.alpha = 0f
                        binding.nonCatalogAddToCartFooterButton
                            .animate()
                            .alpha(1f)
                    }
                }
            }
        }
        // The added message, leaving once the item is in the cart, and the layouts of each state.
        val collected = listOf(viewModel.events, viewModel.itemAdded, viewModel.uiState)
        collected.forEachIndexed { index, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The index tells the collector which flow it is handling: 0 for events, 1 for
                    // itemAdded and 2 for uiState.
                    flow.collect(NonCatalogCollector(this@NonCatalogFragment, index))
                }
            }
        }
        // uiState is collected a second time here, apart from the indexed collector, only to
        // toggle the footer button.
        val uiState = viewModel.uiState
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiState.collect { state ->
                        // Off while the cart is read or the item added, on again in any other state.
                        val inProgress = state is ContentState && state.content is InProgressContent
                        binding.nonCatalogAddToCartFooterButton.run {
                            isEnabled = !inProgress
                            isClickable = !inProgress
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // back is ignored while the in-progress content is shown
        val state = viewModel.uiState.value
        if (state is ContentState && state.content is InProgressContent) return

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for results sent under this request key and hands each bundle to
        // handleFragmentResult.
        setFragmentResultListener("picker_fragment_result") { _, bundle -> handleFragmentResult(bundle) }
    }

    override fun onListPickerClicked(input: ValidatedField) {
        // Only the three picker field types get a label and their current selection. For example,
        // a SupplierItem yields its label and viewModel.supplier.value, and any other field yields
        // an empty label and null.
        val (label, selectionValueId) = when (input) {
            is SupplierItem -> input.label to viewModel.supplier.value

            is CommodityCodeItem -> input.label to viewModel.commodityCode.value

            is UnitOfMeasureItem -> input.label to viewModel.unitOfMeasure.value

            else -> "" to null
        }

        // An empty label, whether from an unsupported field or a picker field with a blank label,
        // opens no picker.
        if (label.isEmpty()) return

        // Only a SizedResourceItem supplies its hint string resource, which becomes the picker's
        // empty-search message. Other fields pass null.
        val customFragmentEmptySearchMessageStringId = if (input is SizedResourceItem) {
            input.hintResId
        } else {
            null
        }

        // A current selection is passed joined into one string, or as null when none is set. The
        // picker replies through the listener registered in onCreate.
        navigator.navController.navigate(
            NonCatalogPickerNavArgs(
                NonCatalogPickerArguments(
                    label,
                    selectionValueId?.joinIds(),
                    "",
                    customFragmentEmptySearchMessageStringId,
                )
            )
        )
    }

    override fun onPause() {
        // make sure to hide view add to cart button
        binding.nonCatalogAddToCartFooterButton.visibility = View.GONE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // reset anim params that were set previously
        fragmentAnimator.fragment.apply {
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
        // initViewModel runs before initView, and both use the binding and viewLifecycleOwner, so
        // they can only run once the view exists.
        initViewModel()
        initView()
    }

    private fun handleFragmentResult(bundle: Bundle) {
        // Any missing key falls back to an empty string.
        val label = bundle.getString("picker_fragment_item_value", "")
        val fragmentId = bundle.getString("picker_fragment_id", "")
        val selectionValueId = NonCatalogSchemaValueId.fromJoinedIds(
            bundle.getString("picker_fragment_item_id", "")
        )

        // Maps the picker's id to a form field, for example "Supplier" to R.id.supplier. An
        // unknown id gives null, and the whole result is then ignored.
        val validatedFieldId = when (fragmentId) {
            "Description.CommonCommodityCode" -> R.id.commodity_code

            "Supplier" -> R.id.supplier

            "Description.UnitOfMeasure" -> R.id.unit_of_measure

            else -> null
        }

        validatedFieldId?.let {
            // The view model identifies the field by the resource id written as a decimal string,
            // and receives the label as the shown value.
            viewModel.setInputValue(label, validatedFieldId.toString())

            // TODO is there a better way to display default value if user doesn't select any option?
            val selectionValueId = selectionValueId ?: NonCatalogSchemaValueId()
            // The same fragment id picks which of the three view-model values receives the
            // selection.
            when (fragmentId) {
                "Description.UnitOfMeasure" -> {
                    viewModel.unitOfMeasure.value = selectionValueId
                }
                "Supplier" -> {
                    viewModel.supplier.value = selectionValueId
                }
                "Description.CommonCommodityCode" -> {
                    viewModel.commodityCode.value = selectionValueId
                }
            }
        }
    }

    private fun initView() {
        // the add to cart container is hidden while the callback reports true
        EdgeToEdgeInsets.onKeyboardVisibilityChange(binding.root) { isKeyboardVisible: Boolean ->
            binding.addToCartBtnContainer.visibility = if (!isKeyboardVisible) View.VISIBLE else View.GONE
        }

        // The footer is Compose content inside the view-based layout, and a tap logs the event
        // before asking the view model to add the item.
        binding.nonCatalogAddToCartFooterButton.setContent {
            fioriAppTheme(false) {
                // The tablet check is read from the current Compose context and passed to the
                // footer.
                val isTablet = ScreenQueries.isTablet(LocalContext.current)
                NonCatalogFooter(isTablet) {
                    logger.log(NonCatalogItemAddToCartTapped)
                    viewModel.addToCart()
                }
            }
        }
        ToolbarHelper.padTopByStatusBar(binding.toolbar)
        // The toolbar's back icon prepares the back transition and then goes through
        // onBackPressed, so it is also ignored while in-progress content is shown.
        binding.toolbar.setNavigationOnClickListener {
            fragmentAnimator.prepareBackTransition()
            onBackPressed()
        }
    }
}
