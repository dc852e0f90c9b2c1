/*
 * Writes a generated SubmitRequisition entity with two string properties into an Android Parcel
 * under Robolectric. It then rewinds the parcel, reads it back through CREATOR, and checks that
 * the copy is of the generated class and holds the same values.
 */
package odata.parcel

import android.os.Parcel
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SubmitRequisition
import odata.query.StringValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelEntityTest {
    @Test
    fun generatedEntityComesBackFromItsParcel() {
        val entity = SubmitRequisition(false)
        entity.setPropertyValue(SubmitRequisition.uniqueName, StringValue.of("PR42"))
        entity.setPropertyValue(SubmitRequisition.payload, StringValue.of("{\"lines\":[1,2]}"))
        val parcel = Parcel.obtain()
        try {
            entity.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, so the parcel is rewound to 0 before it is
            // read.
            parcel.setDataPosition(0)
            // The creator reads the JSON text back through a_2.l; the registry's factory makes the generated class.
            val copy: Any? = SubmitRequisition.CREATOR.createFromParcel(parcel)
            assertTrue(copy is SubmitRequisition)
            copy as SubmitRequisition
            assertEquals("PR42", (copy.getRequiredValue(SubmitRequisition.uniqueName) as StringValue).value)
            assertEquals("{\"lines\":[1,2]}", (copy.getRequiredValue(SubmitRequisition.payload) as StringValue).value)
        } finally {
            // recycle runs in finally, so the parcel is released even when an assertion fails.
            parcel.recycle()
        }
    }
}
