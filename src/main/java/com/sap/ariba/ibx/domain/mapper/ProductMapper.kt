/*
 * Maps catalog API entities into the app's product DTOs, with the branch picked by the kind fixed
 * at construction. Image paths pass through ImageUrls.resolve, combining the network holder's base
 * URL with the realm name from the Realm preferences. Absent prices become zero and absent strings
 * become empty, so the resulting objects never carry nulls for these values. mapList hands the
 * whole list to a helper together with this mapper.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.domain.mapper.MapperHelper
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ImageUrls
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.KitItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice
import com.sap.ariba.ibx.data.dto.mandatoryProduct.MandatoryProduct
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import network.NetworkDataHolder
import java.math.BigDecimal

class ProductMapper(
    val realmSharedPrefs: AribaRealmPreferences,
    val networkDataHolder: NetworkDataHolder,
    val kind: Int
) : Mapper<Any, Any> {

    /**
     * Kind 0 treats every input as a KitItem and yields a ProductItem; any other kind treats it as
     * a CatalogItem2 and yields a MandatoryProduct. An input of the other class throws
     * ClassCastException at the cast.
     */
    override fun map(from: Any): Any =
        when (kind) {
            0 -> mapKitItem(from as KitItem)

            else -> {
                from as CatalogItem2
                // The realm name is read again for each item, so a change in the preferences shows
                // in the next mapped item.
                val realmName = realmSharedPrefs.actualRealmName
                // A blank image URL yields an empty path list, so ImageUrls.resolve is called only for
                // non-blank URLs.
                val imageUrl = StringValues.valueOfNullable(from.U(CatalogItem2.imageUrl)).orEmpty()
                // The price falls back to zero when either the unit price or its amount is absent.
                // Currency and symbol fall back to empty strings in the same two cases.
                MandatoryProduct(
                    id = StringValues.valueOfNullable(from.U(CatalogItem2.key)).orEmpty(),
                    shortName = StringValues.valueOfNullable(from.U(CatalogItem2.shortName)).orEmpty(),
                    imageUrls = if (imageUrl.isNotBlank()) {
                        listOf(
                            ImageUrls.resolve(
                                networkDataHolder.baseUrl, imageUrl, realmName
                            )
                        )
                    } else {
                        listOf()
                    },
                    price = from.unitPrice?.let { Decimals.valueOfNullable(it.U(UnitPrice.amount)) } ?: BigDecimal.ZERO,
                    currency = from.unitPrice?.let { StringValues.valueOfNullable(it.U(UnitPrice.currency)) }.orEmpty(),
                    currencySymbol = from.unitPrice?.let { StringValues.valueOfNullable(it.U(UnitPrice.currencySymbol)) }.orEmpty(),
                    1
                )
            }
        }

    /**
     * Unlike catalog items, the thumbnail goes to ImageUrls.resolve even when it is empty. A missing quantity
     * becomes 0, and a missing required flag becomes false. Taxes are always zero. The item's description is its
     * product's name, which the package's rows show as the title beside its supplier.
     */
    fun mapKitItem(from: KitItem): ProductItem {
        // Currency and symbol are read before the item is built, so a kit item without a unit
        // price gets empty strings for both and a zero subtotal.
        val realmName = realmSharedPrefs.actualRealmName
        val currency = from.unitPrice?.let { StringValues.valueOfNullable(it.U(UnitPrice.currency)) }.orEmpty()
        val currencySymbol = from.unitPrice?.let { StringValues.valueOfNullable(it.U(UnitPrice.currencySymbol)) }.orEmpty()
        return ProductItem(
            thumbnailUrl = ImageUrls.resolve(
                networkDataHolder.baseUrl, StringValues.valueOfNullable(from.U(KitItem.thumbnailUrl)).orEmpty(), realmName
            ),
            subtotal = from.unitPrice?.let { Decimals.valueOfNullable(it.U(UnitPrice.amount)) } ?: BigDecimal.ZERO,
            currency = currency,
            currencySymbol = currencySymbol,
            description = StringValues.valueOfNullable(from.U(KitItem.description)).orEmpty(),
            title = StringValues.valueOfNullable(from.U(KitItem.description)).orEmpty(),
            supplier = StringValues.valueOfNullable(from.U(KitItem.supplier)).orEmpty(),
            productID = StringValues.valueOfNullable(from.U(KitItem.itemKey)).orEmpty(),
            quantity = Int32Values.valueOfNullable(from.U(KitItem.quantity)) ?: 0,
            taxes = BigDecimal.ZERO,
            isPackageRequired = BooleanValues.valueOrFalse(from.U(KitItem.required)) ?: false
        )
    }

    /**
     * Passes this mapper, and with it the kind chosen at construction, together with the list to
     * MapperHelper.a.
     */
    fun mapList(list: List<Any>) = MapperHelper.a(this, list)
}

/**
 * These accessors only wrap the getters so the mapping code can read them as properties; each
 * access calls the getter again, so nothing is cached.
 */
private val AribaRealmPreferences.actualRealmName: String get() = getActualRealmName()
private val CatalogItem2.unitPrice: UnitPrice? get() = getUnitPrice()
private val KitItem.unitPrice: UnitPrice? get() = getUnitPrice()
/** The kit item's supplier, for which KitItem keeps no handle. */
private val KitItem.Companion.supplier get() = EntityTables.kitItem.getProperty("KitSupplier")
