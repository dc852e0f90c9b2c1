package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.common.Mipmap
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes

/** The pages the viewer asks to render together: the current one, its neighbours and theirs (-1: none). */
typealias RenderRequest = PdfViewRequest

/** The pages of the request, in the order it was made with. */
val PdfViewRequest.pages: List<Int> get() = getValues()

/** The task that renders a request's pages into the scroller's page cache. */
internal typealias PageRenderTask = PageLoadTask

/** This page centred on a [width] x [height] bitmap of [color] (see [addPadding]). */
fun Bitmap.addPadding(width: Int, height: Int, color: Int): Bitmap = addPadding(this, width, height, color)

/** Behind a page of a one-page document. */
val ColorAttributes.pageBackground: Color get() = background1

/** The page number badge over the pages: the text colour as its ground, the background colour as its text. */
val ColorAttributes.indicatorBackground: Color get() = primaryLabel.copy(alpha = 0.8f)
val ColorAttributes.indicatorText: Color get() = background
val ColorAttributes.footnote: TextStyle get() = footnoteTextStyle

/** The executor that renders the pages, under the name the viewer's content provides it by. */
internal val LocalExecutor = LocalRendererExecutor

/** The scroller's state under the name the previews give it. */
typealias PDFScrollerState = PdfScrollerState

/** The bitmap of the mipmap's current level. */
val Mipmap.bitmap: Bitmap get() = getBitmap()
