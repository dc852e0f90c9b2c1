package com.sap.cloud.mobile.fiori.compose.customization

import android.content.Context
import android.util.Log
import java.io.IOException
import kotlinx.serialization.json.Json

/**
 * Converts 3-character hex color codes to 6-characters by repeating the characters.
 * For example, "#F03" becomes "#FF0033".
 * Already valid 6-character hex codes and other color formats are returned unchanged.
 */
fun expandShortHex(colorString: String): String {
    // Only 4-character strings starting with '#' are expanded.
    return if (colorString.length == 4 && colorString[0] == '#') {
        "" +
            colorString[0] +
                colorString[1] + colorString[1] +
                colorString[2] + colorString[2] +
                colorString[3] + colorString[3]
    } else {
        colorString
    }
}

/**
 * Converts a CustomColor value to a Color by interpreting it as a hexadecimal color code.
 */
fun CustomColor.toColor(): androidx.compose.ui.graphics.Color {
    val colorValue = this.value

    // Color.parseColor throws IllegalArgumentException for strings it cannot parse; that case logs
    // and returns Color.Unspecified, which leaves the token uncustomized.
    return try {
        // Parse the expanded hex color code
        androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(expandShortHex(colorValue)))
    } catch (e: IllegalArgumentException) {
        // Handle the case where the color string could not be parsed
        Log.e("CustomColors",
                "Unknown Color ${this.color} with value $colorValue")
        androidx.compose.ui.graphics.Color.Unspecified
    }
}

fun loadCustomColors(context: Context): CustomColors? {
    val jsonString: String
    return try {
        // use closes the reader even if reading fails.
        jsonString = context.assets.open("custom-theme.json").bufferedReader().use { it.readText() }
        // Parse the JSON data and return it as a CustomColors object
        Json.decodeFromString(CustomColors.serializer(), jsonString)
    } catch (e: IOException) {
        e.printStackTrace()
        // Only IOException, such as a missing asset, yields null; decoding errors reach the
        // caller.
        null
    }
}
