package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser

/**
 * What the viewer's scroller state takes from the composition: the density, the height a page slot may take on
 * screen (the tallest a rasterized page is drawn) and the document whose links it reads.
 */
class PdfPageHolder(val density: Density, val viewportHeight: Dp, internal val parser: PBoxParser?)

/** The holder for the current composition: its density, the screen's height and the viewer's parser. */
@Composable
fun PdfPageHolder(): PdfPageHolder =
    PdfPageHolder(LocalDensity.current, LocalConfiguration.current.screenHeightDp.dp, LocalPBoxParser.current)
