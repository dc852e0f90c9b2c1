package com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox

/** A link to a web address: its bounds on the page (fractions of the page) and the address. */
typealias UriLink = RectText

/** A link to a page of the same document: its bounds on the page and the target page's index. */
typealias PageLink = PageRect

/** Links by page index; a page not read (yet) has none. */
class LinksByPage<T> {
    private val pages = java.util.concurrent.ConcurrentHashMap<Int, List<T>>()

    operator fun get(page: Int): List<T> = pages[page].orEmpty()

    operator fun set(page: Int, links: List<T>) {
        pages[page] = links
    }
}
