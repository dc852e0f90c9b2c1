/*
 * Applies values collected from a flow to OrderAddressSelectionSharedViewModel's state, with
 * caseIndex choosing the branch for every emission. One branch records a single address and may
 * select it, and the other merges a loaded list into the view model's addresses flow. Every branch
 * returns Unit, so the upstream collection keeps running.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection;

import com.sap.ariba.ibx.data.dto.address.AddressItem;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AddressSelectionCollector2 implements FlowCollector {
    /**
     * Fixed at construction, so a collector stays on one branch for its lifetime. An emission of
     * the other branch's type fails at the cast.
     */
    public final int caseIndex;
    public final OrderAddressSelectionSharedViewModel viewModel;

    public AddressSelectionCollector2(OrderAddressSelectionSharedViewModel viewModel, int i) {
        this.caseIndex = i;
        this.viewModel = viewModel;
    }

    // Case 0 receives the current address item; any other case appends a loaded list to the addresses.
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                AddressItem addressItem = (AddressItem) obj;
                OrderAddressSelectionSharedViewModel orderAddressSelectionSharedViewModel = this.viewModel;
                orderAddressSelectionSharedViewModel.addressError.p(addressItem);
                // The item is selected only while nothing is selected yet, so a selection the user
                // already made is not overwritten by later emissions.
                if (orderAddressSelectionSharedViewModel.selectedAddressId.getValue() == null) {
                    // The value is read back through addressError instead of using addressItem
                    // directly. If that read is null, no selection is made.
                    AddressItem addressItem2 = (AddressItem) orderAddressSelectionSharedViewModel.addressError.getValue();
                    if (addressItem2 != null) {
                        orderAddressSelectionSharedViewModel.selectAddress(addressItem2.getId());
                    }
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                // A null list is a no-op and leaves addresses unchanged.
                if (list == null) {
                    return Unit.INSTANCE;
                }
                MutableStateFlow stateFlowImpl = this.viewModel.addresses;
                Object value;
                // Compare-and-set retry loop: if another writer changes addresses between the read
                // and the set, the loop reads again, so neither update is lost. Example: [a, b]
                // plus [c] becomes [a, b, c], and duplicates are not filtered.
                do {
                    value = stateFlowImpl.getValue();
                } while (!stateFlowImpl.compareAndSet(value, CollectionsKt.plus((Collection) ((List) value), (Iterable) list)));
                return Unit.INSTANCE;
        }
    }
}
