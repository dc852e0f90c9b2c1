package app.address

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming one changes the stored format.
 * All four lines are required, so decoding fails if any is missing.
 */
@Serializable
data class AddressDetails(
    val line0: String,
    val line1: String,
    val line2: String,
    val line3: String,
)
