package lineitem

import app.address.AddressDetails

/** Who requested a line item and where it goes. */
data class RequesterContact(val name: String, val address: AddressDetails)
