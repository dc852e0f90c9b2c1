/*
 * Shows one requisition line item using a Compose screen hosted in the fragment's view binding.
 * The screen has a toolbar, a line-item card that may open product details, a vertical form
 * container, and a pricing section. The fragment reads the view model's `uiState` as
 * lifecycle-aware Compose state and renders the body only for a `ResultContentState`. The form
 * container is one `LinearLayout` owned by the fragment. It is created on first request, handed to
 * an `AndroidView`, and dropped when the view is destroyed.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ShowProductDetailsAction
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.databinding.FragmentRequisitionItemDetailsBinding
import com.sap.ariba.ibx.domain.mapper.fromProductLineItem
import com.sap.ariba.ibx.navigation.MappedSafeNavigatorFacadeB
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.form.view.BaseFormFragment
import com.sap.ariba.ibx.ui.lineitem.compose.LineItem
import com.sap.ariba.ibx.ui.lineitem.compose.itemStatusLabel
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.compose.RequisitionItemDetailsToolbar
import com.sap.ariba.ibx.ui.widget.AribaPricingSection
import app.screen.ResultContentState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the base class and injects `navigator`. The base is typed with the binding and
 * the UI data, and the binding's `inflate` is passed up so the base class can create `binding`.
 */
@AndroidEntryPoint
class RequisitionItemDetailsFragment :
    Hilt_RequisitionItemDetailsFragment<FragmentRequisitionItemDetailsBinding, RequisitionItemDetailsUiData>(
        FragmentRequisitionItemDetailsBinding::inflate
    ) {

    override fun isBottomNavVisible() = false

    /**
     * The navigation arguments carry their own `uiData`. The line item's clickability and the
     * product-details target are read from here, not from the view model state.
     */
    private val args: RequisitionItemDetailsFragmentArgs by navArgs()
    override val viewModel: RequisitionItemDetailsViewModel by viewModels()

    @Inject
    lateinit var navigator: MappedSafeNavigatorFacadeB

    private var defaultInputLayout: ViewGroup? = null

    // Created lazily and released in onDestroyView
    fun getFormInputLayout(): ViewGroup {
        // The `let` block runs only while the field is null, so later calls return the same
        // `LinearLayout` instead of building another.
        defaultInputLayout ?: let {
            defaultInputLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // The branch above assigns the field whenever it was null, so it holds a layout at this
        // point.
        return defaultInputLayout!!
    }

    override fun onDestroyView() {
        // Clearing the field before the view is torn down means the next `onViewCreated` builds a
        // new layout from the current context rather than reusing one tied to the old hierarchy.
        defaultInputLayout = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        // The Compose content is set after `initViewModel`, so the view model is set up before the
        // screen starts collecting `uiState`.
        binding.composeView.setContent {
            fioriAppTheme(false) {
                RequisitionItemDetailsScreen()
            }
        }
    }

    @Composable
    fun RequisitionItemDetailsScreen() {
        // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED.
        // Each new value recomposes the scaffold.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // For any state other than `ResultContentState`, only the toolbar is drawn and the body
        // stays empty. The cast in the result branch throws if `data` is another type.
        Scaffold(
            topBar = {
                RequisitionItemDetailsToolbar(
                    title = stringResource(R.string.requisition_item_detail_title),
                    onNavigateBack = ::onBackPressed
                )
            }
        ) { paddingValues ->
            when (val state = uiState) {
                is ResultContentState -> RequisitionItemDetailsResultScreen(
                    uiData = state.data as RequisitionItemDetailsUiData,
                    paddingValues = paddingValues
                )
                else -> Unit
            }
        }
    }

    @Composable
    private fun RequisitionItemDetailsResultScreen(
        uiData: RequisitionItemDetailsUiData,
        paddingValues: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            LineItem(
                thumbnailUrl = uiData.lineItem.thumbnailUrl,
                productName = uiData.lineItem.title,
                price = "",
                statusLabel = itemStatusLabel(
                    uiData.lineItem.isNonCatalog,
                    uiData.lineItem.isMandatory,
                    uiData.lineItem.isPunchOutItem,
                    uiData.lineItem.minimumQuantity
                ),
                quantity = uiData.lineItem.quantity,
                onClick = if (args.uiData.lineItem.isClickable) {
                    {
                        // Navigation maps the argument line item to a product with its `productID`
                        // and passes `false` as the action's second argument.
                        navigator.safeNavigator.navigate(
                            destination = ShowProductDetailsAction(
                                fromProductLineItem(
                                    from = args.uiData.lineItem,
                                    productId = args.uiData.lineItem.productID
                                ),
                                false
                            )
                        )
                    }
                } else {
                    // With a null `onClick`, the line item gets no click handler.
                    null
                }
            )

            // The factory runs when this node first enters composition. It hosts the fragment's
            // cached form layout, so its children persist across recompositions.
            AndroidView(
                factory = {
                    getFormInputLayout()
                }
            )

            // No `update` lambda is given, so the pricing values are applied only when the factory
            // creates the view. Later `uiData` changes are not pushed into it.
            AndroidView(
                factory = { context ->
                    AribaPricingSection(context, null, 0).apply {
                        setNetValue(
                            value = uiData.itemPricing.taxes,
                            currencySymbol = uiData.itemPricing.currencySymbol,
                            showTax = uiData.itemPricing.includesTax
                        )
                        setTaxValue(
                            tax = uiData.itemPricing.taxes,
                            totalPrice = uiData.itemPricing.total,
                            currencySymbol = uiData.itemPricing.currencySymbol,
                            showTax = uiData.itemPricing.includesTax
                        )
                        setTotalValue(
                            price = Price(
                                uiData.itemPricing.total,
                                uiData.itemPricing.currencySymbol
                            )
                        )
                        // Whether a taxes message is shown follows the same `includesTax` flag
                        // passed as `showTax` to the setters above.
                        setTaxesMessage(uiData.itemPricing.includesTax)
                    }
                }
            )
        }
    }
}
