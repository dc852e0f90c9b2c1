package mappers

import app.address.AddressDetails
import app.address.AddressDto
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.DeliveryAddress
import kotlinx.serialization.json.Json
import odata.query.Entity

/**
 * Maps a requisition's ship-to details: the addressee and the address, which the service sends as
 * a JSON object of four lines (AddressDetails). An entity without address details gives four empty
 * lines.
 */
class ShippingAddressMapper(@JvmField val kind: Int, private val json: Json) {

    fun toAddress(entity: Entity): AddressDto =
        AddressDto(entity.text(DeliveryAddress.deliverToFullName), address(entity.text(DeliveryAddress.deliveryAddressDetails), json))
}

/** The four address lines in [text] (AddressDetails as JSON); blank text gives empty lines. */
internal fun address(text: String, json: Json): AddressDetails =
    if (text.isBlank()) AddressDetails("", "", "", "") else json.decodeFromString(AddressDetails.serializer(), text)
