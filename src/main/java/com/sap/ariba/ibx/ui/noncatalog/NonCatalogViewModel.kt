/*
 * Backs the non-catalog item form: builds its inputs, turns cart state and an adding flag into a
 * loading state, and adds a valid form to the cart. loadingState and the base form's error decide
 * uiState. addToCart reads the snapshot by the same ids that createInputs gives the fields, sets
 * the flag and launches the use case. The result then either posts a message and sets itemAdded,
 * or sets the error, and the flag is cleared afterwards.
 */
package com.sap.ariba.ibx.ui.noncatalog

import androidx.compose.runtime.saveable.i
import androidx.lifecycle.viewModelScope
import cartstate.CartLoaded
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import java.math.BigDecimal
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.AddNonCatalogItemParams
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.ui.form.FormBaseViewModel
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.toStateFlow
import app.requisition.ui.CommodityCodeItem
import forminput.FormInput
import forminput.MoneyValidator
import forminput.OptionalValidator
import forminput.QuantityValidator
import forminput.RequiredValidator
import app.requisition.ui.SupplierItem
import app.requisition.ui.UnitOfMeasureItem
import app.requisition.ui.DefaultResourceValidatedField as ValidatedField
import inputspec.InputSpecs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.action.Logger2 as Logger
import app.action.NonCatalogItemAddToCartFailed
import app.action.NonCatalogItemAddToCartSuccess
import app.requisition2.RequisitionDraftMapper
import app.screen.ErrorContentState
import app.screen.ErrorState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.sap.ariba.ibx.R

class NonCatalogViewModel(
    observeCartUseCase: ObserveCartUseCase,
    private val addToCartUseCase: CartOperationsUseCase,
    private val cartUseCase: CartStateUseCase,
    private val inputSpecs: InputSpecs,
    private val logger: Logger,
    private val mapper: RequisitionDraftMapper,
    private val readOnly: Boolean
) : FormBaseViewModel() {

    // Holds the message shown by the fragment and exposes the event flow for it
    val messages = i(26)
    /**
     * The same object as messages.d, typed as a MutableStateFlow of ItemBase; the cast throws if
     * it is not one.
     */
    val events = messages.d as MutableStateFlow<ItemBase>
    /**
     * True only while an add-to-cart call runs: set in addToCart() just before the launch, and
     * cleared after the result is handled.
     */
    private val _isLoading = MutableStateFlow(false)
    /**
     * Starts as the factory's default user; its currency feeds the price validator and every item
     * that is built.
     */
    private val _currentUser = MutableStateFlow(UserFactory.createDefaultUser())
    /**
     * Shared eagerly from creation; it stays null until the cart flow first emits, and
     * loadingState treats null as still loading.
     */
    private val _cartState = observeCartUseCase().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null,
    )

    /**
     * A null cart gives the default loading message. A loaded cart while adding gives the adding
     * message, unless readOnly is set, in which case there is no loading state. Example: cart
     * loaded, adding, readOnly false → ErrorState(noncatalog_adding_to_cart).
     */
    private val loadingState = combine(_cartState, _isLoading) { cartState, isLoading ->
        if (cartState == null) {
            ErrorState(R.string.loading_message_default)
        } else if (isLoading && !readOnly) {
            ErrorState(R.string.noncatalog_adding_to_cart)
        } else {
            null
        }
    }

    val itemAdded = MutableStateFlow(false)

    /** The form as it stands after each edit (the screen keeps it collected while shown). */
    val formSnapshot = changedFormInputs.map { getFormSnapshot() }

    /** Emits whenever the form is not being built: the screen then fades its add-to-cart button in. */
    val showViewAddToCartButtonAnimation = isCreatingForm.filter { creating -> !creating }.map { }

    val nclSchemaValueA = MutableStateFlow(NonCatalogSchemaValueId())
    val nclSchemaValueB = MutableStateFlow(NonCatalogSchemaValueId())
    val nclSchemaValueC = MutableStateFlow(NonCatalogSchemaValueId())

    // The screen's names for the picked schema values, in the item's order: commodity code, unit of
    // measure, supplier (the picker results land here).
    val commodityCode get() = nclSchemaValueA
    val unitOfMeasure get() = nclSchemaValueB
    val supplier get() = nclSchemaValueC

    /**
     * Loading beats error, and error beats content, so an error set while the cart is still null
     * still shows the loading layout.
     */
    val uiState = combine(error, loadingState) { throwable, state ->
        if (state != null) {
            LoadingContentState(state)
        } else if (throwable != null) {
            ErrorContentState()
        } else {
            ResultContentState(NonCatalogUiData())
        }
    }.toStateFlow(viewModelScope)

    override suspend fun createInputs(): List<FormInput> {
        // Waits for a non-null user, so the inputs are built with that user's currency.
        val user = _currentUser.filterNotNull().first()
        // addToCart reads these field ids back through getValueById, so an id must be changed in
        // both places. Quantity starts at 1.
        return listOf(
            ValidatedField(2131362836, "", inputSpecs.requiredText, RequiredValidator, R.string.noncatalog_short_name),
            ValidatedField(2131362835, "", inputSpecs.optionalText, OptionalValidator(null), R.string.form_field_description),
            CommodityCodeItem(inputSpecs.commodityCode),
            ValidatedField(2131362838, 1, inputSpecs.quantity, QuantityValidator(), R.string.form_field_quantity),
            UnitOfMeasureItem(inputSpecs.unitOfMeasure),
            ValidatedField(
                2131362837,
                "",
                inputSpecs.price,
                MoneyValidator(user.currency),
                R.string.form_field_price,
                R.string.form_field_price_hint
            ),
            SupplierItem(inputSpecs.supplier),
        )
    }

    private suspend fun refreshCartState() {
        cartUseCase(false)
    }

    /**
     * The add-to-cart button: the form's values as a non-catalog item, added to the cart's open
     * requisition (a new one when the cart has none). An invalid form shows its errors instead.
     */
    fun addToCart() {
        val snapshot = getFormSnapshot()
        // An invalid form only shows its errors: the loading flag is not set and the use case is
        // not called.
        if (!snapshot.allValid) {
            showValidationErrors()
            return
        }
        // The description falls back to an empty string. The quantity must be a Number and the
        // price text must parse as a BigDecimal (e.g. "12.50" becomes 12.50), or this throws.
        val item = NonCatalogItem(
            snapshot.getValueById(2131362836).toString(),
            snapshot.getValueById(2131362835)?.toString().orEmpty(),
            _currentUser.value.currency,
            (snapshot.getValueById(2131362838) as Number).toInt(),
            BigDecimal(snapshot.getValueById(2131362837).toString()),
            commodityCode.value,
            unitOfMeasure.value,
            supplier.value,
        )
        // The id is empty when the cart is not CartLoaded or has no requisition id.
        val requisitionId = (_cartState.value as? CartLoaded)?.requisitionItem?.requisitionID.orEmpty()
        // Set before the launch so that uiState switches to the adding message right away.
        _isLoading.value = true
        addToCart(AddNonCatalogItemParams(requisitionId, item))
    }

    fun addToCart(params: AddNonCatalogItemParams) {
        viewModelScope.launch {
            // On success the cart is refreshed before the message is posted and itemAdded turns
            // true. On failure, setError feeds the error that uiState shows once loading ends.
            addToCartUseCase(params, false).onSuccess {
                refreshCartState()
                messages.v(EmptyStringArrayConfig(R.string.noncatalog_added_to_cart))
                itemAdded.value = true
                logger.log(NonCatalogItemAddToCartSuccess)
            }.onFailure {
                setError(it)
                logger.log(NonCatalogItemAddToCartFailed(it))
            }
            // Cleared after either branch, so the loading layout gives way to the result or the
            // error.
            _isLoading.value = false
        }
    }
}
