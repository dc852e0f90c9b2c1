/*
 * Parses the bundled requisitions.json and toapprove.json assets with the serializer
 * AppServicesModule provides, and checks a few values from each. A change to the assets or to
 * RequisitionItem's serialized form shows up here.
 */
package com.sap.ariba.ibx.onboarding

import androidx.test.core.app.ApplicationProvider
import assets.AssetJsonLoader
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.global.di.AppServicesModule
import configmodule.ConfigModule
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The demo path reads its requisitions from the bundled assets with the app's serializer. */
@RunWith(RobolectricTestRunner::class)
class DemoAssetsTest {
    @Test
    fun demoRequisitionsParseFromAssets() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The app's serializer, not a default Json, so its settings apply to the assets as they do
        // in the app.
        val json = AppServicesModule.provideSerializer(ConfigModule())
        val requisitions = json.decodeFromString<List<RequisitionItem>>(AssetJsonLoader.readAsset(context, "requisitions.json"))
        val toApprove = json.decodeFromString<List<RequisitionItem>>(AssetJsonLoader.readAsset(context, "toapprove.json"))

        // Two requisitions in this order: submitted, then composing.
        assertEquals(listOf(RequisitionStatus.SUBMITTED, RequisitionStatus.COMPOSING), requisitions.map { it.status })
        // BigDecimal equality counts scale, so the total must read 796.00, not 796.
        assertEquals(BigDecimal("796.00"), requisitions[0].pricing.total)
        // Each single() call also checks that there is one requisition to approve and that it has
        // one product.
        assertEquals(1, toApprove.single().productSet.single().quantity)
    }
}
