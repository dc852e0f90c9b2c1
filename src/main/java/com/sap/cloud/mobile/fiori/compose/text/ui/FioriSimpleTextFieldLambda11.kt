/*
 * Renders a disabled "Email" field whose leading icon is built from an in-memory bitmap rather
 * than a drawable resource. It uses a placeholder, an error message, an empty starting value and a
 * no-op change callback.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent
import app.textfield.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda11 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        // RGB_565 takes 2 bytes per pixel, so 24 × 24 × 2 = 1152 bytes. Since no remember holds
        // the bitmap, it is allocated again on each composition.
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565)
        val bitmapIcon = FioriTextFieldIcon(
            FioriIcon(
                bitmap
            )
        )
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com",
            errorMessage = "Error message"
        )
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda11OnValueChange.instance,
            enabled = false,
            content = content,
            leadingIcon = bitmapIcon
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda11 = FioriSimpleTextFieldLambda11()
    }
}
