package com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox

/** A link to a web address: its bounds on the page (fractions of the page) and the address. */
typealias UriLink = RectText

/** A link to a page of the same document: its bounds on the page and the target page's index. */
typealias PageLink = PageRect
