/*
 * Measures the available width, then shows every page of the renderer as a thumbnail in a lazy
 * grid. It keeps that grid scrolled to the page held in the shared view state. Nothing is drawn
 * until the first size callback reports a nonzero width. Each cell gets the full measured pixel
 * width, the scroller state and the view state, so a page chosen elsewhere moves the grid.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

@Composable
internal fun FioriPDFPreviewsContent(
    pageState: PdfViewState,
    scrollerState: PDFScrollerState,
    renderer: PdfRenderer,
) {
    // Starts at zero so that the grid is skipped until the first layout pass reports a width.
    var pageWidthPx by remember {
        mutableStateOf(0)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                pageWidthPx = it.width
            },
    ) {
        // Prevents building a grid with zero-width adaptive cells before the box has been
        // measured.
        if (pageWidthPx != 0) {
            val pageWidthDp = with(LocalDensity.current) { pageWidthPx.toDp() }
            // Each cell is at least a 2.5th of the width. For example, a 400 dp box gives a 160 dp
            // minimum, which fits two columns.
            val cellsNo = 2.5f
            val listState = rememberLazyGridState()

            // Runs again each time the selected page index changes.
            LaunchedEffect(pageState.page.value) {
                // Skips the animation when the target page is already first visible and its offset
                // is within 10 px either way, which avoids a redundant scroll.
                if (listState.firstVisibleItemIndex == pageState.page.value &&
                    listState.firstVisibleItemScrollOffset <= 10 &&
                    listState.firstVisibleItemScrollOffset >= -10
                ) {
                    return@LaunchedEffect
                }
                listState.animateScrollToItem(
                    index = pageState.page.value,
                )
            }
            val context = LocalContext.current
            // Throws if no file has been provided to the composition.
            val file = LocalFile.current!!

            val lazyModifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .pointerInput(Unit) {
                }
            LazyVerticalGrid(
                columns = GridCells.Adaptive(pageWidthDp / cellsNo),
                modifier = lazyModifier,
                state = listState,
            ) {
                // Adds one grid item per page, indexed from zero, the same index the scroll effect
                // uses for the selected page.
                items(renderer.pageCount) { pageNo ->
                    LazyRenderer(
                        page = pageNo,
                        width = pageWidthPx,
                        scrollerState = scrollerState,
                        pageState = pageState,
                        renderer = renderer,
                    )
                }
            }
        }
    }
}
