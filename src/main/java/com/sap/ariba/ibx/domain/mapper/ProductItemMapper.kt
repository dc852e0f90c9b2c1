/*
 * Maps catalog metadata entities into product DTOs, turning a Kit into a PredefinedPackage or a
 * CatalogItem into a ProductItem, with the choice fixed by the constructor that built the
 * instance. map dispatches on that mode. toProductItem reads scalar properties, calls
 * buildImageUrls once for large images and once for thumbnails, and gathers sustainability entries
 * and mandatory items. toPredefinedPackage hands each kit item to the ProductMapper. Both read the
 * realm name from AribaRealmPreferences on every call and resolve image paths against the
 * NetworkDataHolder base URL.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.domain.mapper.MapperHelper
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ImageUrls
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CarbonFootPrintField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EnergyConsumption
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItemSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Kit
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.KitItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Packaging
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice
import com.sap.ariba.ibx.data.dto.mandatoryProduct.MandatoryProduct
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem
import com.sap.ariba.ibx.data.dto.products.SustainabilityItemType
import com.sap.ariba.ibx.data.dto.products.toPunchOutLevel
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import network.NetworkDataHolder
import odata.query.Property2
import odata.query.StructuredValue2
import java.math.BigDecimal

/**
 * The primary constructor is private, so only the two public constructors set mode, and they set
 * it only to 0 or 1.
 */
class ProductItemMapper private constructor(
    // 0 maps a Kit to a PredefinedPackage, 1 maps a CatalogItem to a ProductItem
    private val mode: Int,
    private val itemMapper: ProductMapper,
    private val realmSharedPrefs: AribaRealmPreferences,
    private val networkDataHolder: NetworkDataHolder,
) : Mapper<Any, Any> {
    /**
     * Any Byte passed as the fourth argument selects mode 1 (CatalogItem to ProductItem); its
     * value is ignored and only gives this constructor a distinct signature.
     */
    constructor(
        itemMapper: ProductMapper,
        realmSharedPrefs: AribaRealmPreferences,
        networkDataHolder: NetworkDataHolder,
        dummy: Byte,
    ) : this(1, itemMapper, realmSharedPrefs, networkDataHolder)

    /**
     * The three-argument form selects mode 0, so map then expects a Kit.
     */
    constructor(
        itemMapper: ProductMapper,
        realmSharedPrefs: AribaRealmPreferences,
        networkDataHolder: NetworkDataHolder,
    ) : this(0, itemMapper, realmSharedPrefs, networkDataHolder)

    /**
     * An input that does not match the mode fails the cast with ClassCastException, for example a
     * CatalogItem given to a mode-0 mapper.
     */
    override fun map(from: Any): Any {
        return when (mode) {
            0 -> toPredefinedPackage(from as Kit)
            else -> toProductItem(from as CatalogItem)
        }
    }

    /**
     * Collects URLs of the requested type from every ImageItem in every auxiliary image set,
     * keeping set order, falls back to the item's own URL, and resolves each result against the
     * base URL and realm.
     */
    fun buildImageUrls(firstCatalog: CatalogItem, imageType: String, actualRealmId: String): List<String> {

        val imageItemSets = CatalogItem.auxImageSet.getEntityList(firstCatalog)
        val imageItemSetArray = MetadataUtils.createObjectIterable(imageItemSets, imageItemSets)
        val imageItemSetList = mutableListOf<ImageItemSet>()
        // Each element is cast to ImageItemSet, so an element of another type throws here.
        imageItemSetArray.forEach { imageItemSetList.add(it as ImageItemSet) }
        val imageUrls = mutableListOf<String>()

        imageItemSetList.forEach { imageItemSet ->
            val imageItemSetField = ImageItemSet.ImageItemSetField.getEntityList(imageItemSet)
            val imageItemSetFieldArray = MetadataUtils.createObjectIterable(imageItemSetField, imageItemSetField)
            val imageItemSetFieldList = mutableListOf<ImageItem>()
            imageItemSetFieldArray.forEach { imageItemSetFieldList.add(it as ImageItem) }

            // Only items whose type equals imageType exactly are kept; a null URL becomes an empty
            // string and is then dropped by the blank filter.
            val imageUrlsList = imageItemSetFieldList
                .filter { StringValues.valueOfNullable(it.getPropertyValue(ImageItem.type)) == imageType }
                .map { StringValues.valueOfNullable(it.getPropertyValue(ImageItem.imageUrl)) ?: "" }
            imageUrls.addAll(imageUrlsList)
        }
        val urlList = imageUrls.filter { it.isNotBlank() }
        val imageUrl = urlList.toList()

        // Falls back to the catalog item's own URL when the image sets hold none of this type
        val imageUrlArr = when (imageType) {
            "largeImage" ->
                listOf(StringValues.valueOfNullable(firstCatalog.getPropertyValue(CatalogItem.imageUrl)) ?: "").filter { it.isNotBlank() }
            "thumbnail" ->
                listOf(StringValues.valueOfNullable(firstCatalog.getPropertyValue(CatalogItem.thumbnailUrl)) ?: "").filter { it.isNotBlank() }
            else -> emptyList()
        }

        // URLs from the image sets replace the fallback entirely. If the sets yield two
        // thumbnails, the item's own thumbnailUrl is ignored; if they yield none, the result is
        // that one fallback URL, or an empty list when it is blank or the type is neither
        // largeImage nor thumbnail.
        val urls = if (imageUrl.isNotEmpty()) imageUrl else imageUrlArr

        return urls.map {
            ImageUrls.resolve(networkDataHolder.baseUrl, it, actualRealmId)
        }
    }

    /**
     * The kit name becomes packageID and the kit description becomes the title. productIds and
     * products are each built by mapping kitItemList in its own order.
     */
    fun toPredefinedPackage(kit: Kit): PredefinedPackage {

        val actualRealmId = realmSharedPrefs.getActualRealmName()
        val name = (StringValues.valueOfNullable(kit.getPropertyValue(Kit.kitName)) ?: "")
        // The image falls back to the thumbnail URL when the image property reads as null; if both
        // are null, an empty string is still passed to ImageUrls.resolve.
        val image = StringValues.valueOfNullable(kit.getPropertyValue(Kit.image))
            ?: StringValues.valueOfNullable(kit.getPropertyValue(Kit.kitThumbnailUrl)) ?: ""
        val url = ImageUrls.resolve(networkDataHolder.baseUrl, image, actualRealmId)
        // A kit item with no key contributes an empty string, so the list keeps one entry per kit
        // item.
        val kits = kit.kitItemList.map { itemKey ->
            (StringValues.valueOfNullable(itemKey.getPropertyValue(KitItem.itemKey)) ?: "")
        }
        val cartValue = (StringValues.valueOfNullable(kit.getPropertyValue(Kit.kitDescription)) ?: "")
        // This calls toProductItem on itemMapper, a ProductMapper with a KitItem, not on this
        // class, whose toProductItem takes a CatalogItem.
        val items = kit.kitItemList.map { kitItem ->
            itemMapper.toProductItem(kitItem)
        }

        return PredefinedPackage(packageID = name, title = cartValue, imageUrl = url, productIds = kits, products = items)
    }

    /**
     * Reads every field directly from the CatalogItem. Missing strings become empty, a missing
     * lead time becomes 0, a missing price becomes ZERO and a missing minimum quantity becomes 1.
     */
    fun toProductItem(catalogItem: CatalogItem): ProductItem {
        val actualRealmId = realmSharedPrefs.getActualRealmName()
        // Large images and thumbnails are built by separate calls, and each call walks all image
        // sets again.
        val imageUrl = buildImageUrls(catalogItem, "largeImage", actualRealmId)
        val thumbnailUrl = buildImageUrls(catalogItem, "thumbnail", actualRealmId)
        val id = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.key)) ?: ""
        val leadTime = Int32Values.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.leadTime)) ?: 0
        val currency = catalogItem.unitPrice?.let { StringValues.valueOfNullable(it.getPropertyValue(UnitPrice.currency)) } ?: ""
        val currencySymbol = catalogItem.unitPrice?.let { StringValues.valueOfNullable(it.getPropertyValue(UnitPrice.currencySymbol)) } ?: ""
        val summary = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.description)) ?: ""
        val summaryValue = (StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.description)) ?: "")
        // Any closing tag of lowercase letters marks the description as HTML, e.g. "a</p>"
        // matches, while "</B>" or "</h1>" do not.
        val containsTag = summaryValue.contains(Regex("</[a-z]+>"))
        val isGreenItem = BooleanValues.valueOrFalse(catalogItem.getPropertyValue(CatalogItem.green))

        // Holds at most three entries, in the fixed order carbon footprint, energy consumption,
        // packaging. An entry is added only when its decimal value is present, but its unit and
        // description may still be null.
        val sustainabilityItems: MutableList<SustainabilityItem> = mutableListOf()
        // The value is read once for this test and then read again for the entry.
        if (catalogItem.carbonFootPrint?.let { Decimals.valueOfNullable(it.getPropertyValue(CarbonFootPrintField.valueKey)) } != null) {
            val sustainItemValue = catalogItem.carbonFootPrint?.let { Decimals.valueOfNullable(it.getPropertyValue(CarbonFootPrintField.valueKey)) }
            val sustainUom = catalogItem.carbonFootPrint?.let { StringValues.valueOfNullable(it.getPropertyValue(CarbonFootPrintField.unitOfMeasureKey)) }
            val sustainDesc = catalogItem.carbonFootPrint?.let { StringValues.valueOfNullable(it.getPropertyValue(CarbonFootPrintField.descriptionKey)) }
            sustainabilityItems.add(
                SustainabilityItem(
                    type = SustainabilityItemType.CarbonFootPrint,
                    value = sustainItemValue,
                    unitOfMeasure = sustainUom,
                    description = sustainDesc,
                ),
            )
        }
        if (catalogItem.energyConsumption?.let { Decimals.valueOfNullable(it.getPropertyValue(EnergyConsumption.valueProperty)) } != null) {
            val energyItemValue = catalogItem.energyConsumption?.let { Decimals.valueOfNullable(it.getPropertyValue(EnergyConsumption.valueProperty)) }
            val energyUom = catalogItem.energyConsumption?.let { StringValues.valueOfNullable(it.getPropertyValue(EnergyConsumption.unitOfMeasureProperty)) }
            val energyDesc = catalogItem.energyConsumption?.let { StringValues.valueOfNullable(it.getPropertyValue(EnergyConsumption.descriptionProperty)) }
            sustainabilityItems.add(
                SustainabilityItem(
                    type = SustainabilityItemType.EnergyConsumption,
                    value = energyItemValue,
                    unitOfMeasure = energyUom,
                    description = energyDesc,
                ),
            )
        }
        if (catalogItem.packaging?.let { Decimals.valueOfNullable(it.getPropertyValue(Packaging.valueProperty)) } != null) {
            val energyItemValue = catalogItem.packaging?.let { Decimals.valueOfNullable(it.getPropertyValue(Packaging.valueProperty)) }
            val energyUom = catalogItem.packaging?.let { StringValues.valueOfNullable(it.getPropertyValue(Packaging.unitOfMeasureProperty)) }
            val energyDesc = catalogItem.packaging?.let { StringValues.valueOfNullable(it.getPropertyValue(Packaging.descriptionProperty)) }
            sustainabilityItems.add(
                SustainabilityItem(
                    type = SustainabilityItemType.Packaging,
                    value = energyItemValue,
                    unitOfMeasure = energyUom,
                    description = energyDesc,
                ),
            )
        }

        val name = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.shortName)) ?: ""
        // The subtotal is ZERO when there is no unitPrice or its amount is null.
        val basePrice = catalogItem.unitPrice?.let { Decimals.valueOfNullable(it.getPropertyValue(UnitPrice.amount)) } ?: BigDecimal.ZERO
        // The taxes are always ZERO from this mapper.
        val costCenterPrice = BigDecimal.ZERO

        val supplier = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.supplierName)) ?: ""
        // Augmented reality counts as available only when the Android AR URL is non-blank; the
        // same URL is also used as arModelUrl.
        val isAR = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.augmentedRealityUrlAndroid)).isNullOrBlank().not()

        // Mandatory item entities are gathered as an untyped list and passed to MapperHelper.a
        // together with itemMapper. The result becomes mandatoryProducts through an unchecked cast
        // to List<MandatoryProduct>.
        val mandatoryItemSet = CatalogItem.mandatoryItemSet.getEntityList(catalogItem)
        val mlistArray = MetadataUtils.createObjectIterable(mandatoryItemSet, mandatoryItemSet)
        val mlistItems = mutableListOf<Any?>()
        mlistArray.forEach { mlistItems.add(it) }
        val mlist = MapperHelper.a(itemMapper, mlistItems)
        val serviceEntryItems = mlist

        val supplierPartId = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.supplierPartId)) ?: ""
        // The product thumbnail is the first resolved thumbnail URL, or empty when buildImageUrls
        // returned none.
        val image = thumbnailUrl.getOrNull(0) ?: ""
        val materialImageUrl = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.augmentedRealityUrlAndroid)) ?: ""

        // toInt drops the fraction, so a minimum of 2.7 becomes 2. The same value also seeds
        // quantity, and both are 1 when the property is absent.
        val minOrderQty: Int = catalogItem?.let { Decimals.valueOfNullable(it.getPropertyValue(CatalogItem.minimumQuantity))?.toInt() ?: 1 } ?: 1
        val quantity: Int = catalogItem?.let { Decimals.valueOfNullable(it.getPropertyValue(CatalogItem.minimumQuantity))?.toInt() ?: 1 } ?: 1

        val isPunchOutItem = BooleanValues.valueOrFalse(catalogItem.getPropertyValue(CatalogItem.punchOutItem)) ?: false
        // A null level string yields NOT_PUNCHOUT.
        val punchoutLevel: PunchOutLevel = catalogItem?.let {
            val levelStr = StringValues.valueOfNullable(catalogItem.getPropertyValue(CatalogItem.punchOutLevel))
            levelStr?.toPunchOutLevel() ?: PunchOutLevel.NOT_PUNCHOUT
        } ?: PunchOutLevel.NOT_PUNCHOUT
        // Read from shared preferences for every item, and false when the key is unset.
        val isGuidedBuyingEnabled = realmSharedPrefs.preferences.getBoolean(
            "isGuidedBuyingEnabled", false
        )

        // The lead time is the product's availability; the title is its short name.
        return ProductItem(
            available = leadTime,
            currency = currency,
            currencySymbol = currencySymbol,
            description = summary,
            productID = id,
            sustainability = sustainabilityItems,
            title = name,
            subtotal = basePrice,
            taxes = costCenterPrice,
            supplier = supplier,
            hasAugmentedReality = isAR,
            minimumQuantity = minOrderQty,
            hasSustainabilityLeaf = isGreenItem,
            imageUrls = imageUrl,
            mandatoryProducts = serviceEntryItems as List<MandatoryProduct>,
            thumbnailUrl = image,
            supplierPartId = supplierPartId,
            quantity = quantity,
            hasHtmlInDescription = containsTag,
            arModelUrl = materialImageUrl,
            isPunchOutItem = isPunchOutItem,
            punchOutLevel = punchoutLevel,
            isGuidedBuyingEnabled = isGuidedBuyingEnabled,
        )
    }
}

/** The product's handles under the names this mapper reads them by. */
private val CatalogItem.Companion.auxImageSet get() = AuxImageSet
/**
 * These private extensions give the companion handles the names that toProductItem and
 * buildImageUrls read them by.
 */
private val CatalogItem.Companion.imageUrl get() = ImageUrl
private val CatalogItem.Companion.thumbnailUrl get() = ThumbnailUrl
/**
 * Key supplies productID and LeadTime supplies available.
 */
private val CatalogItem.Companion.key get() = Key
private val CatalogItem.Companion.leadTime get() = LeadTime
private val CatalogItem.Companion.description get() = Description
private val CatalogItem.Companion.green get() = Green
private val CatalogItem.Companion.shortName get() = ShortName
private val CatalogItem.Companion.supplierName get() = SupplierName
private val CatalogItem.Companion.augmentedRealityUrlAndroid get() = AugmentedRealityUrlAndroid
private val CatalogItem.Companion.mandatoryItemSet get() = MandatoryItemSet
private val CatalogItem.Companion.supplierPartId get() = SupplierPartId
private val CatalogItem.Companion.minimumQuantity get() = MinimumQuantity
private val CatalogItem.Companion.punchOutItem get() = PunchOutItem
private val CatalogItem.Companion.punchOutLevel get() = PunchOutLevel
/**
 * buildImageUrls reads the ImageItem entities of each set through this handle.
 */
private val ImageItemSet.Companion.ImageItemSetField get() = imageItemSetProp
private val ImageItem.Companion.type get() = typeProp
private val ImageItem.Companion.imageUrl get() = imageUrlProp
/**
 * These getters apply !!, so reading a null EnergyConsumption or Packaging handle throws
 * NullPointerException when the getter runs.
 */
private val EnergyConsumption.Companion.valueProperty get() = Value!!
private val EnergyConsumption.Companion.unitOfMeasureProperty get() = UnitOfMeasure!!
private val EnergyConsumption.Companion.descriptionProperty get() = Description!!
private val Packaging.Companion.valueProperty get() = Value!!
private val Packaging.Companion.unitOfMeasureProperty get() = UnitOfMeasure!!
private val Packaging.Companion.descriptionProperty get() = Description!!
/**
 * Reads a nested entity list from a structured value; buildImageUrls and toProductItem iterate the
 * result through MetadataUtils.
 */
private fun Property2.getEntityList(value: StructuredValue2) = getEntityValueList(value)
/**
 * Calls getKitItemList on every access, so toPredefinedPackage calls it once for productIds and
 * once for products.
 */
private val Kit.kitItemList get() = getKitItemList()
/**
 * Forwards toProductItem on a ProductMapper with a KitItem to mapKitItem.
 */
private fun ProductMapper.toProductItem(item: KitItem) = mapKitItem(item)
