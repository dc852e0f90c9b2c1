package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import java.io.File
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The app's helpers for prices and for the camera's image file. */
object d5 {
    /** The price as shown on screen: its currency symbol, then the amount. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(context: Context, price: Price): String = b(price.currencySymbol) + d(price.price)

    /** The symbol of an ISO currency code (USD gives $ in a US locale); any other text is kept. */
    @JvmStatic
    fun b(currency: String): String =
        runCatching { Currency.getInstance(currency).getSymbol(Locale.getDefault()) }.getOrDefault(currency)

    /** The symbol of a currency that may be missing (null then). */
    @JvmStatic
    @JvmName("bOrNull")
    fun b(currency: String?): String? = currency?.let { b(it) }

    /** A new, empty image file in the cache, as the content uri that the camera writes the photo into. */
    @JvmStatic
    fun c(context: Context): Uri {
        val directory = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File.createTempFile("image_", ".jpg", directory)
        return FileProvider.getUriForFile(context, "com.sap.ariba.ibx.attachment.provider", file)
    }

    /** The amount with grouping and two decimals, in the device's locale. */
    @JvmStatic
    fun d(amount: BigDecimal): String = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(amount)
}
