package com.google.android.gms.internal.mlkit_vision_common

/** The OData client's checked conversions (the document scanner package's CheckedConversions), under this package's name. */
typealias B4_2 = com.google.android.gms.internal.mlkit_vision_document_scanner.CheckedConversions
