/*
 * Checks that ProductMapper turns a kit item carrying only a key and a relative thumbnail path
 * into a ProductItem whose id, absolute image URL, zero subtotal and empty currency all follow
 * from those two values. The mapper takes the service URL from a NetworkDataHolder and the realm
 * from AribaRealmPreferences, so both are built before the mapper.
 */
package com.sap.ariba.ibx.domain.mapper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.KitItem
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import java.math.BigDecimal
import javax.inject.Provider
import network.NetworkDataHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A predefined package's kit item, as the service sends it, becomes the product row the package screen shows. */
@RunWith(RobolectricTestRunner::class)
class ProductMapperTest {
    @Test
    fun kitItemBecomesAProductWithItsImageOnTheServiceAndRealm() {
        // A Robolectric context gives a real preferences file with nothing stored in it, so the
        // realm in the URL below is whatever AribaRealmPreferences reports for an empty store.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("realm", Context.MODE_PRIVATE)
        // The trailing slash matters for the expected thumbnail URL: joined with the path
        // /images/lamp.png it gives odata/images, with no doubled slash.
        val holder = NetworkDataHolder().apply { serviceUrl = "https://service.example/odata/" }
        val mapper = ProductMapper(AribaRealmPreferences(prefs, Provider { true }), holder, 0)
        val kitItem = KitItem(true, EntityTables.kitItem, null).apply {
            setPropertyValue(KitItem.itemKey, StringValues.of("K-1"))
            setPropertyValue(KitItem.thumbnailUrl, StringValues.of("/images/lamp.png"))
        }

        // map returns a general type, so the cast fails the test if a kit item maps to anything
        // other than a ProductItem.
        val product = mapper.map(kitItem) as ProductItem

        assertEquals("K-1", product.productID)
        // Service URL plus the path without its leading slash, then the realm as a query
        // parameter.
        assertEquals("https://service.example/odata/images/lamp.png?realm=ExampleShoppingDemo-Site1", product.thumbnailUrl)
        // No unit price: the product is free, with no currency.
        assertEquals(BigDecimal.ZERO, product.subtotal)
        assertEquals("", product.currency)
    }
}
