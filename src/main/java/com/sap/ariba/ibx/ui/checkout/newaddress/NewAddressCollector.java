/*
 * Collects three kinds of fragment flow emissions, with the mode choosing the handling. Mode 0
 * takes a saved ShippingAddressItem: it publishes it to the shared address view model, returns it
 * to the picker screen as a fragment result and navigates up. Mode 1 takes the save UiState and
 * drives the loading overlay. Any other mode takes the address-selection UiState and fills the
 * list picker R.id.requester_salutation_tiet with the first address's country. Every path returns
 * Unit, and a null emission is ignored in all modes.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;

import app.screen.ErrorContentState;
import app.screen.IdleState;
import app.screen.LoadingContentState;
import app.screen.ResultContentState;
import app.screen.UiState;

import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages;
import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem;
import com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionSharedViewModel;
import com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionUiData;
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class NewAddressCollector implements FlowCollector<Object> {
    public final int mode;
    public final OrderRegistrationNewAddressFragment fragment;
    public NewAddressCollector(OrderRegistrationNewAddressFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        OrderRegistrationNewAddressFragment orderRegistrationNewAddressFragment = this.fragment;
        switch (this.mode) {
            default: {
                Object received = value;
                if (received == null) {
                    return unit;
                }
                UiState uiState = (UiState)received;
                // Only a ResultContentState reaches the code below; idle, error, loading and any
                // other state leave the picker untouched.
                if (uiState instanceof IdleState || uiState instanceof ErrorContentState || uiState instanceof LoadingContentState || !(uiState instanceof ResultContentState)) {
                    return unit;
                }
                // getOrNull gives null for an empty list. With no addresses, or when the first
                // entry isn't a ShippingAddressItem or has a null country, the picker is set to an
                // empty string.
                Object firstAddress = CollectionsKt.getOrNull(((OrderAddressSelectionUiData)((ResultContentState)(uiState)).data).getAddresses(), 0);
                ShippingAddressItem shippingAddressItem = firstAddress instanceof ShippingAddressItem ? (ShippingAddressItem)firstAddress : null;
                String string = shippingAddressItem != null ? shippingAddressItem.getCountry() : null;
                orderRegistrationNewAddressFragment.setListPickerValue(R.id.requester_salutation_tiet, string == null ? "" : string);
                return unit;
            }
            case 1: {
                Object received = value;
                if (received == null) {
                    return unit;
                }
                UiState uiState = (UiState)received;
                ConstraintLayout constraintLayout = (ConstraintLayout) orderRegistrationNewAddressFragment.getBinding().loadingOverlay.container;
                
                // 0 and 8 are View.VISIBLE and View.GONE, so the overlay shows only while loading
                // and is hidden for every other state.
                constraintLayout.setVisibility(uiState instanceof LoadingContentState ? 0 : 8);
                
                if (uiState instanceof IdleState) {
                    return unit;
                }
                if (uiState instanceof LoadingContentState) {
                    TextView textView = (TextView) orderRegistrationNewAddressFragment.getBinding().loadingOverlay.message;
                    
                    textView.setText(orderRegistrationNewAddressFragment.getString(R.string.new_address_saving));
                    TextView textView2 = (TextView) orderRegistrationNewAddressFragment.getBinding().loadingOverlay.message;
                    textView2.requestFocus();
                    // 32768 is AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED. Together with
                    // requestFocus, it moves screen-reader focus to the saving message so that
                    // message is announced.
                    textView2.sendAccessibilityEvent(32768);
                    return unit;
                }
                // Error and result states need nothing more here, because the overlay was already
                // hidden above.
                if (uiState instanceof ErrorContentState) return unit;
                if (!(uiState instanceof ResultContentState)) return unit;
                return unit;
            }
            // Mode 0 falls out of the switch into the saved-address handling below.
            case 0: 
        }
        Object received = value;
        if (received == null) {
            return unit;
        }
        ShippingAddressItem shippingAddressItem = (ShippingAddressItem)received;
        // A blank id counts as a failed save: no navigation happens and the not-saved snackbar at
        // the end is shown instead.
        if (!StringsKt.isBlank(shippingAddressItem.getId())) {
            OrderAddressSelectionSharedViewModel orderAddressSelectionSharedViewModel = orderRegistrationNewAddressFragment.getAddressSharedViewModel();
            // The selected-address flow gets the whole item, then selectAddress is called with its
            // id, so the shared view model holds the new address before leaving this screen.
            MutableStateFlow<Object> selectedAddress = (MutableStateFlow) orderAddressSelectionSharedViewModel.getSelectedAddress();
            selectedAddress.setValue(shippingAddressItem);
            if (!StringsKt.isBlank(shippingAddressItem.getId())) {
                String string = shippingAddressItem.getId();
                orderAddressSelectionSharedViewModel.selectAddress(string);
            }
            ScreenMessages.showSnackbar(orderRegistrationNewAddressFragment, new EmptyStringArrayConfig(R.string.new_address_saved));
            // The picker id is "ShipTo" when the args mark a line-item address, otherwise
            // "MobileShipTo". The value is the item's address line and the item id is its id.
            Pair[] pairs = new Pair[]{new Pair("picker_fragment_item_value", shippingAddressItem.toAddressLine()), new Pair("picker_fragment_item_id", shippingAddressItem.getId()), new Pair("picker_fragment_id", orderRegistrationNewAddressFragment.getArgs().isLineItemAddress() ? "ShipTo" : "MobileShipTo")};
            Bundle bundle = BundleKt.bundleOf(pairs);
            // The result is posted on the parent fragment manager under "picker_fragment_result"
            // before navigateUp, so the screen returned to can read the bundle.
            orderRegistrationNewAddressFragment.getParentFragmentManager().setFragmentResult("picker_fragment_result", bundle);
            orderRegistrationNewAddressFragment.navigator.getSafeNavigator().navigateUp();
            return unit;
        }
        ScreenMessages.showSnackbar(orderRegistrationNewAddressFragment, new EmptyStringArrayConfig(R.string.new_address_not_saved));
        return unit;
    }
}
