/*
 * Tests how BasePlayer labels and hints a custom-field input from its FieldMetadata. An anonymous
 * subclass serves as the factory, and a free-text project field is the input.
 */
package app.player.base

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.requisition.ui.MetadataItem
import app.validation.Validator
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasePlayerFormLabelTest {
    private val factory = object : BasePlayer(ApplicationProvider.getApplicationContext<Context>()) {}

    /**
     * Only the label and the required flag vary; the other MetadataItem arguments stay fixed.
     */
    private fun item(label: String, required: Boolean) = MetadataItem(
        null, Validator(14), null,
        FieldMetadata(CustomFieldType.FreeText, label, "cus_Project", required, false, false, MetadataType.LineItem),
        null, 16
    )

    @Test
    fun metadataInputIsLabelledFromItsMetadataWithTheSuffixAppended() {
        assertEquals("Project", factory.getInputLabel(item("Project", true)))
        // A non-empty suffix is joined to the label with one space.
        assertEquals("Project *", factory.buildInputLabel(item("Project", true), "*"))
        // An empty suffix adds no trailing space.
        assertEquals("Project", factory.buildInputLabel(item("Project", true), ""))
    }

    @Test
    fun onlyRequiredMetadataInputsGetTheRequiredHint() {
        // A required field gets the Required hint; an optional one gets an empty string, not null.
        assertEquals("Required", factory.getInputHint(item("Project", true)))
        assertEquals("", factory.getInputHint(item("Project", false)))
    }
}
