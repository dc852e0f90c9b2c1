package com.sap.ariba.ibx.ui.widget.adapter

import com.sap.ariba.ibx.data.dto.address.AddressItem

// No-op callback for an address item.
internal class AddressesAdapterListener : (AddressItem) -> Unit {
    override fun invoke(it: AddressItem) {
    }
}
