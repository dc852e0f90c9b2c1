package common

import android.content.Context
import com.sap.ariba.ibx.data.dto.products.ProductItem
import kotlinx.serialization.json.Json

/** Reads the demo data that ships in the app's assets. */
class AppDataSource(val context: Context, val json: Json) {

    fun loadProducts(): List<ProductItem> =
        json.decodeFromString<List<ProductItem>>(readAssetText(context, "products.json"))

    companion object {
        // The whole asset is read as UTF-8 text.
        @JvmStatic
        fun readAssetText(context: Context, fileName: String): String =
            context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
