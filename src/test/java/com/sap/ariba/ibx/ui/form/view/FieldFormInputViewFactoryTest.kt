/*
 * Builds one text cell through FieldFormInputViewFactory in a Robolectric activity. It checks that
 * setting the cell's value reports that value once to the factory's callback and removes an error
 * put on the cell beforehand. Once the error is gone, the helper text given to the factory shows
 * again.
 */
package com.sap.ariba.ibx.ui.form.view

import androidx.appcompat.app.AppCompatActivity
import app.requisition.ui.DefaultResourceValidatedField
import app.validation.Validator
import com.google.android.gms.internal.mlkit_vision_common.FormCellErrors
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.sap.ariba.ibx.R
import forminput.TextType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldFormInputViewFactoryTest {

    @Test
    fun aTypedValueReachesTheFormAndClearsTheErrorShownForTheOldOne() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the created activity before setup, so the Material views the cell
        // inflates find a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        MlKitContext.initializeIfNeeded(activity)
        // The non-catalog form's required short name.
        val shortName = DefaultResourceValidatedField(2131362836, "", Validator(18), TextType, R.string.noncatalog_short_name)
        val received = mutableListOf<Any?>()
        val cell = FieldFormInputViewFactory(activity, "Up to 100 characters") { received += it }
            .create(shortName, TextType)
        activity.setContentView(cell)
        // The key shows the field's label followed by its required marker.
        assertEquals("Short name Required", cell.key.toString())

        // Submitting the empty form showed the field's error; typing clears it and reaches the form.
        FormCellErrors.update(cell, true, "Required field", null)
        assertTrue(cell.isErrorEnabled)
        cell.value = "Desk lamp"
        // Setting the value in code reports it at once, exactly once, with no looper idling
        // needed.
        assertEquals(listOf<Any?>("Desk lamp"), received)
        assertFalse(cell.isErrorEnabled)
        // With the error gone, the helper line falls back to the text passed to the factory.
        assertEquals("Up to 100 characters", cell.helperText.toString())
    }
}
