/*
 * Builds catalog items and kits by hand from the OData entity types and maps them through
 * ProductItemMapper, checking the resulting ProductItem and PredefinedPackage. Relative image
 * paths are resolved against the service URL held in NetworkDataHolder, with the realm suffix
 * appended. Every expected URL is therefore root, then the path without its leading slash, then
 * the realm suffix. The private listOf helper shadows the standard one inside this class, which is
 * why plain lists are written as kotlin.collections.listOf.
 */
package com.sap.ariba.ibx.domain.mapper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItemSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Kit
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.KitItem
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import javax.inject.Provider
import network.NetworkDataHolder
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.Property2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Catalog products and predefined packages read from the service become the rows the shopping screens show. */
@RunWith(RobolectricTestRunner::class)
class ProductItemMapperTest {
    /**
     * The root ends with a slash and each path begins with one, yet the expected URLs join them
     * with a single slash, so the mapper must drop one.
     */
    private val root = "https://service.example/odata/"
    private val realm = "?realm=ExampleShoppingDemo-Site1"
    private val prefs = AribaRealmPreferences(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("realm", Context.MODE_PRIVATE),
        Provider { true },
    )
    /**
     * The mapper reads the service URL from this holder when it builds absolute image URLs.
     */
    private val holder = NetworkDataHolder().apply { serviceUrl = root }

    /** A navigation collection of [property] holding [items]. */
    private fun listOf(property: Property2, vararg items: Entity) =
        EntityCollection(items.size).apply { setElementType(property.type); items.forEach { add(it) } }

    @Test
    fun imageSetUrlsWinAndTheItemsOwnUrlsAreTheFallback() {
        val large = ImageItem(true, EntityTables.imageItem, null).apply {
            setPropertyValue(ImageItem.typeProp, StringValues.of("largeImage"))
            setPropertyValue(ImageItem.imageUrlProp, StringValues.of("/img/lamp-side.png"))
        }
        val blank = ImageItem(true, EntityTables.imageItem, null).apply {
            setPropertyValue(ImageItem.typeProp, StringValues.of("largeImage"))
            setPropertyValue(ImageItem.imageUrlProp, StringValues.of(" "))
        }
        val imageSet = ImageItemSet(true, EntityTables.image, null).apply {
            // The set holds a usable large image and a blank one of the same type, so the mapping
            // must choose between entries and skip blanks.
            setPropertyValue(ImageItemSet.imageItemSetProp, listOf(ImageItemSet.imageItemSetProp, large, blank))
        }
        val item = CatalogItem(true, EntityTables.product, null).apply {
            setPropertyValue(CatalogItem.Key, StringValues.of("P-7"))
            setPropertyValue(CatalogItem.ShortName, StringValues.of("Desk lamp"))
            setPropertyValue(CatalogItem.SupplierName, StringValues.of("Acme Lighting"))
            setPropertyValue(CatalogItem.ImageUrl, StringValues.of("/img/lamp.png"))
            setPropertyValue(CatalogItem.ThumbnailUrl, StringValues.of("/img/lamp-small.png"))
            setPropertyValue(CatalogItem.AuxImageSet, listOf(CatalogItem.AuxImageSet, imageSet))
            // An empty mandatory set checks that mapping works when the item has no mandatory
            // items.
            setPropertyValue(CatalogItem.MandatoryItemSet, listOf(CatalogItem.MandatoryItemSet))
        }

        val product = ProductItemMapper(ProductMapper(prefs, holder, 1), prefs, holder, 0.toByte()).map(item) as ProductItem

        assertEquals("P-7", product.productID)
        assertEquals("Desk lamp", product.title)
        assertEquals("Acme Lighting", product.supplier)
        // The image set's large image replaces the item's own URL; its blank entry is dropped.
        assertEquals(kotlin.collections.listOf("${root}img/lamp-side.png$realm"), product.imageUrls)
        // The set has no thumbnail, so the item's own one is used.
        assertEquals("${root}img/lamp-small.png$realm", product.thumbnailUrl)
        // Without a minimum quantity the product is ordered one at a time.
        assertEquals(1, product.minimumQuantity)
        // The starting quantity matches the minimum quantity of one.
        assertEquals(1, product.quantity)
    }

    @Test
    fun kitBecomesAPackageKeyedByItsNameWithItsItemsInOrder() {
        fun kitItem(key: String) = KitItem(true, EntityTables.kitItem, null).apply {
            setPropertyValue(KitItem.itemKey, StringValues.of(key))
        }
        val kit = Kit(true, EntityTables.kitDetail, null).apply {
            setPropertyValue(Kit.kitName, StringValues.of("Starter"))
            setPropertyValue(Kit.kitDescription, StringValues.of("Office starter kit"))
            setPropertyValue(Kit.image, StringValues.of("/img/kit.png"))
            // K-2 is listed before K-1, so the assertions show the items keep their given order
            // rather than being sorted.
            setPropertyValue(Kit.kitItemSet, listOf(Kit.kitItemSet, kitItem("K-2"), kitItem("K-1")))
        }

        val pack = ProductItemMapper(ProductMapper(prefs, holder, 0), prefs, holder).map(kit) as PredefinedPackage

        // The package id is the kit's name, the key the package screen reads the kit back by.
        assertEquals("Starter", pack.packageID)
        assertEquals("Office starter kit", pack.title)
        assertEquals("${root}img/kit.png$realm", pack.imageUrl)
        // Matches the kit's item order, K-2 first.
        assertEquals(kotlin.collections.listOf("K-2", "K-1"), pack.productIds)
        // The package's products are built from the same ids in the same order.
        assertEquals(pack.productIds, pack.products.map { it.productID })
    }
}
