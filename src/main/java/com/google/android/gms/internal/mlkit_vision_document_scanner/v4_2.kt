package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.DataNamed

/** The OData client's text of a named spatial value (not an ML Kit class): its Well-Known Text with the SRID. */
object v4_2 {
    @JvmStatic fun e(value: DataNamed): CharSequence = value.format(true)
}
