package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

/** The viewer's print adapter for images (an image centred on one page), under the name the viewer gives it. */
typealias ImagePrintAdapter = com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.PdfPrintAdapter
