/*
 * Describes one catalog product as it is decoded from JSON and passed between Android components
 * as a Parcel. For JSON it uses kotlinx.serialization, with BigDecimal amounts and the punch-out
 * level carried as strings. For the Parcel, writeToParcel writes each field in turn and CREATOR
 * reads them back in the same order. The derived price is rebuilt from subtotal and taxes by the
 * constructor rather than stored in the parcel. Helper methods decide AR and punch-out
 * availability, build the favorites event shown after adding the product, and convert it into a
 * requisition line item.
 */
package com.sap.ariba.ibx.data.dto.products

import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.mandatoryProduct.MandatoryProduct
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.serializer.BigDecimalAsStringSerializer
import com.sap.ariba.ibx.serializer.PunchOutLevelAsStringSerializer
import product.favorites.FavoritesEvent
import product.favorites.ProductAddedSuccess
import product.favorites.ProductAddedWithMandatoryItem
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val AR_EXTENSION = "glb"

/**
 * Every property has a default, so JSON lacking a key still decodes, and SerialName maps the JSON
 * keys green, mandatory, thumbnailURL and supplierName onto differently named properties.
 */
@Serializable
data class ProductItem(
    var available: Int = 0,
    var currency: String = "",
    var currencySymbol: String = "",
    var description: String = "",
    var productID: String = "",
    var sustainability: List<SustainabilityItem> = emptyList(),
    var title: String = "",
    var unit: String = "",
    @Serializable(BigDecimalAsStringSerializer::class)
    var subtotal: BigDecimal = BigDecimal.ZERO,
    @Serializable(BigDecimalAsStringSerializer::class)
    var taxes: BigDecimal = BigDecimal.ZERO,
    var supplierId: String? = "",
    var hasAugmentedReality: Boolean = false,
    var quantity: Int = 1,

    @SerialName("green")
    var hasSustainabilityLeaf: Boolean? = null,

    @SerialName("mandatory")
    var mandatoryProducts: List<MandatoryProduct> = emptyList(),
    @SerialName("thumbnailURL")
    var thumbnailUrl: String = "",
    var imageUrls: List<String> = emptyList(),
    @SerialName("supplierName")
    var supplier: String = "",
    var supplierPartId: String = "",
    var minimumQuantity: Int = 1,
    var hasHtmlInDescription: Boolean = false,
    var arModelUrl: String = "",

    var isPackageRequired: Boolean = false,
    var isMandatory: Boolean = false,
    var isNonCatalog: Boolean = false,
    var isPunchOutItem: Boolean = false,

    @Serializable(PunchOutLevelAsStringSerializer::class)
    var punchOutLevel: PunchOutLevel = PunchOutLevel.NOT_PUNCHOUT,

    var isGuidedBuyingEnabled: Boolean = false,
) : Parcelable {

    /**
     * Fixed when the object is built, so later changes to the var subtotal or taxes leave it
     * stale, while copy() and the parcel creator rebuild it; as a body property it is also outside
     * equals, hashCode and copy parameters. For example, subtotal 10.00 plus taxes 1.50 gives
     * 11.50.
     */
    @Serializable(BigDecimalAsStringSerializer::class)
    val price: BigDecimal = subtotal.add(taxes)

    /**
     * Takes the text after the last dot and compares it case-insensitively with glb, so model.GLB
     * passes; with no dot, lastIndexOf gives -1, the whole URL is compared, and an empty URL
     * fails.
     */
    fun hasValidArModel(): Boolean =
        hasAugmentedReality && arModelUrl.substring(arModelUrl.lastIndexOf(".") + 1).lowercase() == "glb"

    /**
     * True only when guided buying is on and the level is L1, which toPunchOutLevel produces for
     * "store".
     */
    fun isPunchOutItemAvailable(): Boolean =
        isGuidedBuyingEnabled && punchOutLevel == PunchOutLevel.L1

    fun createAddedSuccessMessage(): FavoritesEvent {
        return if (mandatoryProducts.isEmpty()) {
            ProductAddedSuccess(R.string.products_renovated)
        } else {
            // Counts the product itself plus its mandatory companions, so two mandatory products
            // give 3.
            ProductAddedWithMandatoryItem(mandatoryProducts.size + 1)
        }
    }

    /**
     * Copies only the fields listed; taxes, unit, supplier data, sustainability and imageUrls are
     * not carried over, and the thumbnail URL fills both image fields.
     */
    fun toProductLineItem(): ProductLineItem {
        return ProductLineItem(
            productID = productID,
            title = title,
            subtotal = subtotal,
            quantity = quantity,
            currency = currency,
            currencySymbol = currencySymbol,
            thumbnailUrl = thumbnailUrl,
            imageUrl = thumbnailUrl,
            minimumQuantity = minimumQuantity,
            isMandatory = isMandatory,
            isNonCatalog = isNonCatalog,
            mandatoryProducts = mandatoryProducts,
            isPunchOutItem = isPunchOutItem,
            punchOutLevel = punchOutLevel,
            description = description
        )
    }

    companion object {

        /**
         * Hand-written creator: createFromParcel must read fields in exactly the order and
         * encoding writeToParcel uses, so a field added, removed or reordered must change both
         * places.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = object : Parcelable.Creator<ProductItem> {

            override fun newArray(size: Int): Array<ProductItem?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ProductItem {
                val available = source.readInt()
                // Non-null strings are asserted with !!, so a parcel holding null here throws
                // NullPointerException instead of falling back to a default.
                val currency = source.readString()!!
                val currencySymbol = source.readString()!!
                val description = source.readString()!!
                val productID = source.readString()!!
                val sustainabilitySize = source.readInt()
                // The element count comes first, then each item is rebuilt with its own type's
                // creator, mirroring the size-then-items write.
                val sustainability = ArrayList<SustainabilityItem>(sustainabilitySize)
                repeat(sustainabilitySize) {
                    sustainability.add(parcelableCreator<SustainabilityItem>().createFromParcel(source))
                }
                val title = source.readString()!!
                val unit = source.readString()!!
                // Amounts travel through Java serialization, and the cast throws
                // ClassCastException if anything else was written.
                val subtotal = source.readSerializable() as BigDecimal
                val taxes = source.readSerializable() as BigDecimal
                // supplierId is nullable, so it is read without the assertion used for the other
                // strings.
                val supplierId = source.readString()
                val hasAugmentedReality = source.readInt() != 0
                val quantity = source.readInt()

                // Presence flag, then value: null is stored as 0, true as 1 then 1, and false as 1
                // then 0.
                val hasSustainabilityLeaf = if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt() != 0
                }

                val mandatoryProductsSize = source.readInt()
                val mandatoryProducts = ArrayList<MandatoryProduct>(mandatoryProductsSize)
                repeat(mandatoryProductsSize) {
                    mandatoryProducts.add(parcelableCreator<MandatoryProduct>().createFromParcel(source))
                }
                val thumbnailUrl = source.readString()!!
                // Pairs with writeStringList in writeToParcel.
                val imageUrls = source.createStringArrayList()!!
                val supplier = source.readString()!!
                val supplierPartId = source.readString()!!
                val minimumQuantity = source.readInt()
                val hasHtmlInDescription = source.readInt() != 0
                val arModelUrl = source.readString()!!
                val isPackageRequired = source.readInt() != 0
                val isMandatory = source.readInt() != 0
                val isNonCatalog = source.readInt() != 0
                val isPunchOutItem = source.readInt() != 0
                // The level is stored by enum name, and valueOf throws IllegalArgumentException
                // for a name not in PunchOutLevel.
                val punchOutLevel = PunchOutLevel.valueOf(source.readString()!!)
                val isGuidedBuyingEnabled = source.readInt() != 0

                // The constructor call also recomputes price from subtotal and taxes, since price
                // is not in the parcel.
                return ProductItem(
                    available = available,
                    currency = currency,
                    currencySymbol = currencySymbol,
                    description = description,
                    productID = productID,
                    sustainability = sustainability,
                    title = title,
                    unit = unit,
                    subtotal = subtotal,
                    taxes = taxes,
                    supplierId = supplierId,
                    hasAugmentedReality = hasAugmentedReality,
                    quantity = quantity,
                    hasSustainabilityLeaf = hasSustainabilityLeaf,
                    mandatoryProducts = mandatoryProducts,
                    thumbnailUrl = thumbnailUrl,
                    imageUrls = imageUrls,
                    supplier = supplier,
                    supplierPartId = supplierPartId,
                    minimumQuantity = minimumQuantity,
                    hasHtmlInDescription = hasHtmlInDescription,
                    arModelUrl = arModelUrl,
                    isPackageRequired = isPackageRequired,
                    isMandatory = isMandatory,
                    isNonCatalog = isNonCatalog,
                    isPunchOutItem = isPunchOutItem,
                    punchOutLevel = punchOutLevel,
                    isGuidedBuyingEnabled = isGuidedBuyingEnabled
                )
            }
        }
    }

    /**
     * The order of writes here is the contract that createFromParcel reads, and flags are passed
     * on to each nested item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(available)
            writeString(currency)
            writeString(currencySymbol)
            writeString(description)
            writeString(productID)
            // Lists are written as their size followed by each item's own parcel form
            writeInt(sustainability.size)
            sustainability.forEach { it.writeToParcel(this, flags) }
            writeString(title)
            writeString(unit)
            writeSerializable(subtotal)
            writeSerializable(taxes)
            writeString(supplierId)
            writeInt(if (hasAugmentedReality) 1 else 0)
            writeInt(quantity)
            // The elvis branch runs only when the value is null, because the let block ends in
            // writeInt, which returns non-null Unit.
            hasSustainabilityLeaf?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            writeInt(mandatoryProducts.size)
            mandatoryProducts.forEach { it.writeToParcel(this, flags) }
            writeString(thumbnailUrl)
            writeStringList(imageUrls)
            writeString(supplier)
            writeString(supplierPartId)
            writeInt(minimumQuantity)
            writeInt(if (hasHtmlInDescription) 1 else 0)
            writeString(arModelUrl)
            writeInt(if (isPackageRequired) 1 else 0)
            writeInt(if (isMandatory) 1 else 0)
            writeInt(if (isNonCatalog) 1 else 0)
            writeInt(if (isPunchOutItem) 1 else 0)
            // Written by name, not ordinal, so valueOf in createFromParcel can find it.
            writeString(punchOutLevel.name)
            writeInt(if (isGuidedBuyingEnabled) 1 else 0)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
