/*
 * Drives the form for entering a new shipping address. loadInputs supplies the fields, saveAddress
 * takes the finished address, and the result leaves through addressEventsReadOnly. During a save,
 * isSaving is true, and uiState combines it with the inherited error flow into error, loading or
 * result content. Outside demo mode, the address goes through the shipping-address use case, and
 * only a result with a non-blank id is emitted; a blank id or a failure sets an error instead. In
 * demo mode, the address is emitted directly with a fixed id.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.domain.AdHocAddressIsNotCreatedException
import com.sap.ariba.ibx.domain.usecase.address.AddShippingAddressParams
import com.sap.ariba.ibx.domain.usecase.address.ShippingAddressUseCase
import com.sap.ariba.ibx.ui.form.FormBaseViewModel
import com.sap.ariba.ibx.utils.debounceWithTimeout
import formfield.DefaultFieldMode
import app.requisition.ui.LabeledIntItem
import formfield.SecondaryFieldMode
import formfield.SizedFieldMode
import app.requisition.ui.TypedResourceEditItem
import app.requisition.ui.ValidatedField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.requisition2.RequisitionDraftMapper
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import validation.AddressFieldValidators
import java.util.Locale

class OrderRegistrationNewAddressViewModel(
    private val addressUseCase: ShippingAddressUseCase,
    private val addressMapper: RequisitionDraftMapper,
    private val formInputs: AddressFieldValidators,
    private val isAdHocDemo: Boolean,
) : FormBaseViewModel() {

    /**
     * Carries created addresses and replays the latest one, so a collector that starts after the
     * emit still receives it.
     */
    private val _addressEvents = MutableSharedFlow<ShippingAddressItem>(replay = 1)
    val addressEventsReadOnly = _addressEvents

    /**
     * True from the start of saveAddress until its coroutine finishes; uiState reads it to show
     * loading.
     */
    private val isSaving = MutableStateFlow(false)

    /**
     * An error takes precedence over saving: if error is non-null while isSaving is true, the
     * state is ErrorContentState rather than loading, and the initial result content appears only
     * when neither holds.
     */
    val uiState = debounceWithTimeout(
        combine(
            isSaving,
            error,
        ) { isSaving, error ->
            when {
                error != null -> ErrorContentState()
                isSaving -> LoadingContentState()
                else -> ResultContentState(InitialState.INSTANCE)
            }
        },
        viewModelScope
    )

    /**
     * Runs the use case and routes its outcome: a success whose id is blank counts as not created
     * and becomes an AdHocAddressIsNotCreatedException, so only addresses with an id are emitted,
     * while a failure's throwable goes to setError unchanged.
     */
    internal suspend fun addShippingAddress(item: ShippingAddressItem) {
        addressUseCase(AddShippingAddressParams(item), false).onSuccess {
            it as ShippingAddressItem
            if (it.id.isNotBlank()) _addressEvents.emit(it)
            else setError(AdHocAddressIsNotCreatedException())
        }.onFailure {
            setError(it)
        }
    }

    /**
     * isSaving is set before the launch, so loading is requested at once; it is cleared inside the
     * coroutine once either path returns, whether it emitted or set an error.
     */
    internal fun saveAddress(item: ShippingAddressItem) {
        // The screen shows its saving state until the address is handed on or fails.
        isSaving.value = true
        viewModelScope.launch {
            if (!isAdHocDemo) {
                addShippingAddress(item)
            } else {
                // Demo mode: the address is not sent to the backend, only a fixed id is assigned
                _addressEvents.emit(item.copy(id = "ad-hoc-demo-address"))
            }
            // The shared flow keeps the latest item for collectors that start later; the loading
            // state clears once the item is emitted or an error is set.
            isSaving.value = false
        }
    }

    /**
     * Returns the eight address fields in display order, each bound to its validator from
     * formInputs; only country is prefilled, and street and house number use SecondaryFieldMode.
     */
    override suspend fun loadInputs(): List<ValidatedField> {
        // Locale.country is the default locale's region code, or an empty string when the locale
        // has none, so the country field may start empty.
        val userCountry = Locale.getDefault().country
        return mutableListOf(
            LabeledIntItem(
                R.id.requester_company_tiet,
                "",
                formInputs.name,
                DefaultFieldMode,
                R.string.name
            ),
            TypedResourceEditItem(
                userCountry,
                formInputs.country,
                SizedFieldMode(2),
                R.id.requester_salutation_tiet,
                R.string.country,
                null,
                null
            ),
            TypedResourceEditItem(
                "",
                formInputs.postalCode,
                DefaultFieldMode,
                R.id.requester_name_tiet,
                R.string.postal_code,
                null,
                null
            ),
            LabeledIntItem(
                R.id.requester_dept_tiet,
                "",
                formInputs.city,
                DefaultFieldMode,
                R.string.city
            ),
            LabeledIntItem(
                R.id.requester_uid_tiet,
                "",
                formInputs.phoneNumber,
                DefaultFieldMode,
                R.string.phone_number
            ),
            LabeledIntItem(
                R.id.notes_tiet,
                "",
                formInputs.email,
                DefaultFieldMode,
                R.string.email
            ),
            TypedResourceEditItem(
                "",
                formInputs.street,
                SecondaryFieldMode,
                R.id.requester_ip_tiet,
                R.string.street,
                null,
                null
            ),
            TypedResourceEditItem(
                "",
                formInputs.houseNumber,
                SecondaryFieldMode,
                R.id.requester_location_tiet,
                R.string.house_number,
                null,
                null
            )
        )
    }
}
