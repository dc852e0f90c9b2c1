package app.validation.errors

import com.google.android.gms.internal.mlkit_vision_barcode.LineItemFetchResult
import model.LineItemDetails

/** Both the line item and its first comments arrived. */
data class SuccessResult(val data: LineItemDetails) : LineItemFetchResult()
