/*
 * Pairs an addressee with the four required lines of AddressDetails.
 */
package app.address

data class AddressDto(
    val addressee: String,
    val fullAddress: AddressDetails,
)
