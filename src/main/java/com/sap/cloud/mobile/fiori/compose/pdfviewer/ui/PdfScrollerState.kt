/*
 * Tracks where a zoomable window sits over a document of pageCount pages stacked vertically, and
 * from that works out which pages, raster offsets and link rectangles a three-slot view shows. The
 * window is kept as windowOffset (left, top) and rasterizedSize, both fractions of globalSize,
 * which is the document's pixel size at the current zoom. Gestures go through transform or
 * scrollByFraction into onZoomOrPan, which moves or rescales the window and then calls
 * updatePaging; jumpToPage sets the window directly and also ends in updatePaging. updatePaging
 * picks the current page, puts it in slot currentPage % 3, places each slot's height and top-left
 * offsets, and rebuilds links through updateLinks, which init also calls under the same lock. The
 * Compose states (offsets, zoom, ready, jumpTrigger, lastJumpTime) are what the viewer observes.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.BitmapLruCache
import com.sap.cloud.mobile.fiori.compose.common.Mipmap
import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser
import sizing.RenderSize

/**
 * Provide states of document.
 *
 */
class PdfScrollerState(
    val pageCount: Int, val density: Density, val bitmap: Bitmap,
    val scale: Float, var viewportWidth: Int, var viewportHeight: Int,
    val pageWidth:Int, val pageHeight:Int, val pdfDocument: PBoxParser?,
    currentPage: Int, tileBitmap: Bitmap, displayBitmap: Bitmap,
    firstOffset: DpOffset, secondOffset: DpOffset, windowOffset: Pair<Double, Double> = 0.0 to 0.0
) {

    /**
     * Factors applied to each link's page-normalised bounds about the centre 0.5 (see scaleRect);
     * at 1 the bounds pass through unchanged.
     */
    var scaleX = 1f
    var scaleY = 1f

    /**
     * Fraction of the whole document's height that the window covers, at most 1; init sets it from
     * pageSpacing and each zoom sets it from the canvas height.
     */
    var windowHeight = 1.0
    /**
     * Window size as fractions of globalSize: width 1/zoom, height windowHeight. The pan clamps
     * keep windowOffset within 1 minus these.
     */
    var rasterizedSize = Size(1f, 1f)

    /**
     * On-screen height of one rasterized slot, never above scale dp; the neighbour slots are
     * placed this far below and above the current one.
     */
    var rasterizedViewHeight: Dp = scale.dp
    /**
     * scale converted from dp to pixels.
     */
    val pageSpacing = density.density * scale

    /**
     * Height is the rasterized height over viewportHeight * zoom, so it is at most 1; updatePaging
     * uses 1 minus it as the raster top that shows the bottom part of a page.
     */
    var rasterScale = Size(1f, 1f)

    /**
     * Vertical placement of the three slots, indexed by ring position.
     */
    val heightOffsets = arrayOf(mutableStateOf(DpOffset.Zero), mutableStateOf(firstOffset), mutableStateOf(secondOffset))

    val leftTopOffsets = arrayOf(
        mutableStateOf(Offset.Zero),
        mutableStateOf(Offset.Zero),
        mutableStateOf(Offset.Zero)
    )

    val zoomState = mutableStateOf(1.0f)

    /**
     * Ring of three buffers, each built from tileBitmap; updateMipmapLevels sets one level on all
     * of them.
     */
    val tiles = arrayOf(Mipmap(tileBitmap), Mipmap(tileBitmap), Mipmap(tileBitmap))

    val displayTiles = arrayOf(Mipmap(displayBitmap), Mipmap(displayBitmap), Mipmap(displayBitmap))

    /**
     * Pixel size of the whole document at the current zoom, with one viewport per page stacked
     * vertically. Example: a 1000 x 1500 viewport, 4 pages and zoom 2 give 2000 x 12000.
     */
    var globalSize = Size(viewportWidth * 1f, viewportHeight * pageCount * 1f)
    /**
     * Ring position of the current page; updatePaging sets it to currentPage % 3, so page p always
     * lands in slot p % 3.
     */
    var slot = 0

    /**
     * jumpToPage flips this, so observers see a change whatever the old value was; only the change
     * matters.
     */
    val jumpTrigger: MutableState<Boolean> = mutableStateOf(true)
    var jumped = false // manually switched to a new page
    /**
     * Set by initialize or by restore; needsInit reads it.
     */
    val ready = mutableStateOf(false)
    var tileIndex = 0 // tile currently displayed
    /**
     * Updated on every paging pass and every jump.
     */
    val lastJumpTime: MutableState<Long> = mutableStateOf(System.currentTimeMillis())

    /**
     * The next and second-next tiles follow tileIndex, while nextHeightOffset follows slot.
     */
    val nextTile: Mipmap
        get() = tiles[(tileIndex + 1) % 3]

    val nextHeightOffset: DpOffset
        get() = heightOffsets[(slot + 1) % 3].value

    val secondNextTile: Mipmap
        get() = tiles[(tileIndex + 2) % 3]

    var currentPage = currentPage
    /**
     * Page bitmap cache; bitmapCache exposes it, and putPage and putPreview fill it.
     */
    val zoomGesture = BitmapLruCache()

    val links = ArrayList<LinkInfo>()
    /**
     * Set to true on every updateLinks call; nothing here resets it.
     */
    var linksDirty = false
    /**
     * Pages whose links were last requested; the deferred update in init reads it when it runs.
     */
    private var linkPages: List<Int> = emptyList()

    /**
     * Window top-left as fractions of globalSize width and height, each kept in [0, 1 -
     * rasterizedSize] by onZoomOrPan.
     */
    var windowOffset = windowOffset

    init {
        Log.d("FioriPDFScrollerState","creating state")
        zoomState.value =1.0f
        // Example: scale 600 dp at density 2 gives a pageSpacing of 1200 px; with viewportHeight
        // 1200 and 4 pages this is 1200 / 1200 / 4 = 0.25, one page's share.
        windowHeight = (pageSpacing.toDouble() / viewportHeight * 1.0f / pageCount).let { if (it > 1.0) 1.0 else it  }
        rasterizedSize = Size(1f, windowHeight.toFloat())
        globalSize = Size(viewportWidth * 1f, viewportHeight * pageCount * 1f)
        rasterizedViewHeight = with(density) { (viewportHeight * 1f).toDp() }.let { if(it > scale.dp) scale.dp else it }
        this.setHeightOffsets(DpOffset.Zero)
        // A single page is centred by putting half of the spare height above it. Example:
        // pageSpacing 1200 px and a viewport of 800 px leave 400 px, so the slot moves down by 200
        // px, expressed in dp.
        if (pageCount == 1) {
            val pageTopBottomMargin = (pageSpacing - (viewportHeight * 1f)).let { if (it < 0) 0f else it }
            this.setHeightOffsets(
                DpOffset(0.dp, with(density) { pageTopBottomMargin.toDp() } / 2))
        }
        val maxHeight = with(density) { scale.dp.toPx() }
        val rasterizedHeight = (viewportHeight * 1f).let { if(it > maxHeight) maxHeight else it }
        rasterizedViewHeight = with(density) { rasterizedHeight.toDp() }
        // Example: a 1500 px viewport with scale 600 dp at density 2 (1200 px) gives a rasterized
        // height of 1200 and a rasterScale height of 0.8.
        rasterScale = Size(1f, rasterizedHeight / (viewportHeight * 1f))
        // This is the same lock updateLinks takes, so this choice and a concurrent link rebuild do
        // not interleave.
        synchronized(this) {
            if (pdfDocument != null && !pdfDocument.closed) {
                // The posted update reads linkPages when it runs, so a page list set later by
                // updatePaging takes the place of these two pages.
                linkPages = listOf(currentPage, currentPage + 1)
                // Once the parser's thread has read the document, the links of the pages shown then are read on the main thread.
                pdfDocument.executor.submit { Handler(Looper.getMainLooper()).post { updateLinks(linkPages) } }
            } else {
                // With no open document the lists are empty, so links ends up cleared, while
                // linkPages and linksDirty are still set.
                updateLinks(listOf(currentPage, currentPage + 1))
            }
        }
    }

    /**
     * Picks one Mipmap level by comparing the zoomed viewport width with the current tile's
     * widths, then applies it to all six buffers. Example: a 1000 px viewport at zoom 2 is 2000
     * wide, which is over an original width of 1500 and selects Original; at zoom 1 it is 1000,
     * over a medium width of 750, and selects Medium.
     */
    private fun updateMipmapLevels() {
        val visibleWidth = zoomState.value * viewportWidth
        val level = when {
            visibleWidth > tiles[tileIndex].original.width -> Mipmap.Level.Original
            visibleWidth > tiles[tileIndex].mediumLevel.value.width -> Mipmap.Level.Medium
            else -> Mipmap.Level.Low
        }
        tiles.forEach {
            it.level = level
        }
        displayTiles.forEach {
            it.level = level
        }
    }

    /**
     * x and y are the canvas width and height; zoom is the new absolute zoom, not a factor.
     */
    fun onZoomOrPan(x: Int, y: Int, centroid: Offset, pan: Offset, zoom: Float) {
        Log.d("FioriPDFScrollerState","coord before input is (${windowOffset.first}*${windowOffset.second})")
        // An unchanged zoom is treated as a pan, and that includes a pinch that transform clamped
        // at 1 or at maxFactor.
        if (zoom == zoomState.value) {
            Log.d("FioriPDFScrollerState","input x is ${windowOffset.first} , input y is ${windowOffset.second}")
            Log.d("FioriPDFScrollerState","globalSize is $globalSize")
            Log.d("FioriPDFScrollerState","rasterizedWindowSize is (${rasterizedSize.width}x${rasterizedSize.height})")
            // The pan is subtracted, so dragging right moves the window left. Example: width 1000,
            // left 0.2 and pan.x 100 give (200 - 100) / 1000 = 0.1. windowHeight and
            // rasterizedSize keep their values in this branch.
            val newLeft = (((windowOffset.first * globalSize.width) - pan.x) / globalSize.width ).coerceIn(0.0, 1.0 - rasterizedSize.width)
            val newTop =(((windowOffset.second * globalSize.height) - pan.y) / globalSize.height ).coerceIn(0.0, 1.0 - rasterizedSize.height)
            windowOffset = newLeft to newTop
            Log.d("FioriPDFScrollerState","pan is $pan , new coord is (${windowOffset.first},${windowOffset.second})")
        } else {
            Log.d("FioriPDFScrollerState","centroid is $centroid , zoom is $zoom , globalSize is $globalSize, windowHeight is $y, rasterWindowTL is Offset(${windowOffset.first}, ${windowOffset.second})")
            // The document point under the centroid, as a fraction of the old globalSize; the new
            // offset is chosen so that the same point stays under the centroid.
            val centerXCoord = ((windowOffset.first * globalSize.width + centroid.x) / globalSize.width)
            val centerYCoord = ((windowOffset.second * globalSize.height + centroid.y) / globalSize.height)
            Log.d("FioriPDFScrollerState","centerXCoord is $centerXCoord centerYCoord is $centerYCoord")
            // globalSize must change between the two uses of the centroid point. Example: width
            // 1000, left 0 and centroid x 500 give 0.5; at zoom 2 the width is 2000, so newLeft is
            // (1000 - 500) / 2000 = 0.25, which is inside [0, 0.5].
            globalSize = Size(viewportWidth * zoom, viewportHeight * pageCount * zoom)
            windowHeight = if (y.toDouble() / globalSize.height.toDouble() > 1.0) 1.0 else y.toDouble() / globalSize.height.toDouble()
            rasterizedSize = Size(1.0f/zoom, windowHeight.toFloat())
            val newLeft = ((centerXCoord * globalSize.width - centroid.x) / globalSize.width ).coerceIn(0.0, 1.0 - rasterizedSize.width)
            val newTop = ((centerYCoord * globalSize.height - centroid.y) / globalSize.height ).coerceIn(0.0, 1.0 - rasterizedSize.height)
            windowOffset = Pair(newLeft, newTop)
            val maxHeight = with(density) { scale.dp.toPx() }
            val height = ((viewportHeight * zoom)).let { if(it > maxHeight) maxHeight else it }
            rasterizedViewHeight = (with(density) { height.toDp() })
            // Width is the canvas width over the zoomed document width. Height drops below 1 only
            // once viewportHeight * zoom passes the scale limit.
            rasterScale = Size(x/globalSize.width, height/(viewportHeight * zoom))
            Log.d("FioriPDFScrollerState","rasterHeight is ${with(density) { (viewportHeight * 1f).toDp() }}")
            Log.d("FioriPDFScrollerState","during zooming , newLeft is $newLeft, newTop is $newTop ， rasterizedImageViewHeight is $rasterizedViewHeight")
            zoomState.value = zoom
        }
        // Runs for both pans and zooms, so the current page, slots and links follow the window
        // after every gesture.
        updatePaging()
    }

    /**
     * Scales a page-normalised rectangle about the point 0.5 and keeps its centre. Example: scaleX
     * 0.5 maps left 0 and width 1 to left 0.25 and right 0.75.
     */
    private fun scaleRect(rect: RectF, scaleX: Float, scaleY: Float): RectF {
        val left = rect.left * scaleX + 0.5f * (1 - scaleX)
        val right = left + rect.width() * scaleX
        val top = rect.top * scaleY + 0.5f * (1 - scaleY)
        val bottom = top + rect.height() * scaleY
        return RectF(left, top, right, bottom)
    }

    /**
     * Maps a page-normalised rectangle to fractions of the visible window, or returns null when it
     * falls outside. Vertically the page occupies its 1/pageCount share of the document;
     * horizontally the local windowHeight is the visible width 1/zoom. Example: 4 pages, page 1
     * and src top 0.5 give a document top of 0.375; with window top 0.3 and windowHeight 0.25 that
     * is 0.3 of the window.
     */
    private fun mapLinkRect(src: RectF, pageIndex: Int): RectF? {
        val step = 1.0 / pageCount
        val offsetTop = pageIndex * step
        val top = src.top * step + offsetTop
        val bottom = src.bottom * step + offsetTop
        val windowOffset = windowOffset
        val windowHeight = 1.0 / zoomState.value
        // Both edges are clamped to the window, so a rectangle wholly outside it collapses to zero
        // width or height, and the check below turns that into null.
        val left = ((src.left - windowOffset.first).coerceIn(0.0, windowHeight) / windowHeight).toFloat()
        val right = ((src.right - windowOffset.first).coerceIn(0.0, windowHeight) / windowHeight).toFloat()
        val startY = ((top - windowOffset.second).coerceIn(0.0, this.windowHeight) / this.windowHeight).toFloat()
        val endY = ((bottom - windowOffset.second).coerceIn(0.0, this.windowHeight) / this.windowHeight).toFloat()
        return if (left != right && startY != endY) {
            RectF(left, startY, right, endY)
        } else {
            null
        }
    }

    /**
     * Rebuilds links for the given pages under the instance lock. Indices outside 0 until
     * pageCount are skipped, and an empty list leaves links empty. Hyperlinks become external
     * links carrying their text; internal links carry their target page index.
     */
    internal fun updateLinks(pageIndices: List<Int>) = synchronized(this) {
        linksDirty = true
        linkPages = pageIndices
        links.clear()
        for (pageIndex in pageIndices.filter { it in 0 until pageCount }) {
            // A closed (or missing) document has no links; an open one gives those read so far.
            val destinations = if (pdfDocument == null || pdfDocument.closed) emptyList() else pdfDocument.mHyperlinks[pageIndex]
            val annotations = if (pdfDocument == null || pdfDocument.closed) emptyList() else pdfDocument.mInternalLinks[pageIndex]
            for (text in destinations) {
                mapLinkRect(scaleRect(text.bounds, scaleX, scaleY), pageIndex)?.also { rect ->
                    val info = LinkInfo(rect)
                    info.type = Link.Type.EXTERNAL_LINK
                    info.content = text.text
                    links.add(info)
                }
            }
            for (rectPage in annotations) {
                mapLinkRect(scaleRect(rectPage.bounds, scaleX, scaleY), pageIndex)?.also { rect ->
                    val link = LinkInfo(rect)
                    link.type = Link.Type.INTERNAL_LINK
                    link.index = rectPage.pageIndex
                    links.add(link)
                }
            }
        }
    }

    /**
     * The display ring is indexed by slot, while tiles follow tileIndex.
     */
    internal fun setCurrentTile(value: Mipmap) {
        displayTiles[slot] = value
    }

    fun setNextDisplayTile(value: Mipmap) {
        displayTiles[(slot + 1) % 3] = value
    }

    fun setSecondNextDisplayTile(value: Mipmap) {
        displayTiles[(slot + 2) % 3] = value
    }

    // The neighbouring slots sit one rasterized view height below and above the current one.
    fun setHeightOffsets(offset: DpOffset) {
        heightOffsets[slot].value = offset
        heightOffsets[(slot + 1) % 3].value = DpOffset(offset.x, offset.y + rasterizedViewHeight)
        heightOffsets[(slot + 2) % 3].value = DpOffset(offset.x, offset.y - rasterizedViewHeight)
    }

    // The neighbouring slots take the new left coordinate and keep their own top.
    fun setLeftTopOffsets(offset: Offset) {
        leftTopOffsets[slot].value = offset
        leftTopOffsets[(slot + 1) % 3].value = Offset(offset.x, leftTopOffsets[(slot + 1) % 3].value.y)
        leftTopOffsets[(slot + 2) % 3].value = Offset(offset.x, leftTopOffsets[(slot + 2) % 3].value.y)
    }

    /**
     * Moves the window top to the page's share of the document, resets the rings and offsets, then
     * lets updatePaging derive currentPage from the new window. Example: with 4 pages, page 2
     * gives a top of 0.5; a windowHeight of 0.25 covers 0.5 to 0.75, so currentPage stays 2.
     */
    fun jumpToPage(page: Int) {
        var offset = (1.0 / pageCount) * page
        // For the last page, a window taller than a page would run past the end, so its top
        // becomes 1 - windowHeight. Example: 4 pages and windowHeight 0.4 give 0.6 instead of
        // 0.75.
        if (page == pageCount -1 && windowHeight > (1.0/pageCount)){ offset = 1 - windowHeight}
        windowOffset = windowOffset.first to offset
        currentPage = page
        tileIndex = 0
        slot = 0
        setHeightOffsets(DpOffset.Zero)
        if (pageCount == 1) {
            // Same centring as in init, but measured against the zoomed viewport height.
            val pageTopBottomMargin = (pageSpacing - (viewportHeight * zoomState.value)).let { if (it < 0.0f) 0.0f else it }
            setHeightOffsets(
                DpOffset(0.dp, with(density) { pageTopBottomMargin.toDp() } / 2))
        }
        zoomState.value
        updatePaging()
        // jumped and the trigger are set after paging, so they change only once the final page and
        // offsets are in place.
        jumped = true
        lastJumpTime.value = System.currentTimeMillis()
        jumpTrigger.value = !jumpTrigger.value
    }

    /**
     * Derives the visible pages from the window, sets currentPage, slot and each slot's offsets
     * for one of three layouts, then rebuilds links for the visible pages.
     */
    fun updatePaging() {
        updateMipmapLevels()
        val step = 1.0f / pageCount
        val windowHeight = windowHeight
        val windowTop = windowOffset.second
        val windowBottom = (windowTop + windowHeight)
        // Example: 4 pages (step 0.25), top 0.6 and windowHeight 0.25 give bottom 0.85, pageOnTop
        // 2 and pageOnBottom 3.
        val pageOnTop = (windowTop / step).toInt()
        // The bottom is capped at 1; a window ending exactly at 1 gives a pageOnBottom equal to
        // pageCount.
        var pageOnBottom: Int = (windowBottom.let { if (it > 1) 1.0 else it } / step).toInt()
        if (pageCount == 1) pageOnBottom = pageOnTop
        Log.d("FioriPDFScrollerState", "step is $step , windowHeight is ${this.windowHeight} , windowTop is $windowTop  " +
                ", pageOnTop is $pageOnTop , pageOnBottom is $pageOnBottom")
        // With one page visible it is that page; with two, the upper one; with three, the fully
        // visible middle one. Any wider spread keeps the previous page.
        currentPage = when (pageOnBottom) {
            pageOnTop -> pageOnTop
            pageOnTop +1 -> pageOnTop
            pageOnTop+2 -> pageOnTop+1
            else -> currentPage
        }
        slot = currentPage % 3
        tileIndex = 0
        lastJumpTime.value = System.currentTimeMillis()
        Log.d("FioriPDFScrollerState", "currentPageIndex is $currentPage")
        val pagesToRecalculateLinks = ArrayList<Int>()
        // When the whole window is inside one page, the raster top is how far into that page the
        // window starts. Example: top 0.55, step 0.25 and page 2 give (0.55 - 0.5) / 0.25 = 0.2.
        if (pageOnBottom == pageOnTop) {
            setHeightOffsets(DpOffset.Zero)
            if (pageCount == 1) {
                val pageTopBottomMargin = (pageSpacing - (viewportHeight * zoomState.value)).let { if(it < 0.0f) 0.0f else it}
                setHeightOffsets(
                    DpOffset(0.dp, with(density) { pageTopBottomMargin.toDp() } / 2))
            }
            setLeftTopOffsets(Offset(windowOffset.first.toFloat(), ((windowOffset.second - step * currentPage) / step).toFloat()))
            pagesToRecalculateLinks.add(pageOnTop)
        } else if (pageOnBottom == pageOnTop + 1) {
            val windowOffsetFirst = windowOffset.first
            // The current slot ends at the top of the lower page. Its offset is the distance from
            // the window top to that boundary minus one slot height, so the next slot, one slot
            // height lower, starts at the boundary. Example: top 0.6, boundary 0.75 and a document
            // height of 4000 px give 600 px.
            setHeightOffsets(DpOffset(0.dp, with(density) { ((step * pageOnBottom - windowOffset.second) * globalSize.height).toFloat().toDp() } - rasterizedViewHeight))
            // The upper page shows its bottom part. setLeftTopOffsets keeps the neighbours' tops,
            // so the next slot's top is set to 0 after it.
            setLeftTopOffsets(Offset(windowOffsetFirst.toFloat(), 1f - rasterScale.height))
            leftTopOffsets[(slot + 1) % 3].value = Offset(windowOffsetFirst.toFloat(), 0.0f)
            pagesToRecalculateLinks.addAll(listOf(pageOnTop, pageOnBottom))
        } else if (pageOnBottom == pageOnTop + 2) {
            val windowOffsetFirst = windowOffset.first
            // The middle page's slot starts where that page begins. The second-next slot, placed
            // above, shows the upper page's bottom part, and the next slot below shows the lower
            // page from its top.
            setLeftTopOffsets(Offset(windowOffsetFirst.toFloat(), 0.0f))
            leftTopOffsets[(slot + 2) % 3].value = Offset(windowOffsetFirst.toFloat(), 1f - rasterScale.height)
            leftTopOffsets[(slot + 1) % 3].value = Offset(windowOffsetFirst.toFloat(), 0.0f)
            setHeightOffsets(DpOffset(0.dp, with(density) { ((step * currentPage- windowOffset.second) * (globalSize.height)).toFloat().toDp() }))
            pagesToRecalculateLinks.addAll(listOf(pageOnTop, pageOnTop + 1, pageOnBottom))
        }
        // In any other layout the list is empty, so links are cleared.
        updateLinks(pagesToRecalculateLinks)
        Log.d("FioriPDFScrollerState", "after paging , left is ${leftTopOffsets[slot].value.x} top is ${leftTopOffsets[slot].value.y}, heightOffset is ${heightOffsets[slot].value}")
    }

    /**
     * The form the remembered initialiser builds: the neighbour slots' offsets come packed (x in the high 32 bits, y
     * in the low 32 bits, as [DpOffset] keeps them).
     */
    constructor(
        pageCount: Int, density: Density, bitmap: Bitmap, scale: Float, viewportWidth: Int, viewportHeight: Int,
        pageWidth: Int, pageHeight: Int, pdfDocument: PBoxParser?, currentPage: Int, tileBitmap: Bitmap,
        displayBitmap: Bitmap, leftOffset: Long, topOffset: Long
    ) : this(
        pageCount, density, bitmap, scale, viewportWidth, viewportHeight, pageWidth, pageHeight, pdfDocument,
        currentPage, tileBitmap, displayBitmap, unpackDpOffset(leftOffset), unpackDpOffset(topOffset)
    )

    /**
     * The viewer's form ([InfinityScroller]): a page slot of [renderSize] pixels, one bitmap of that size for the
     * slots, and the density, visible height and document that [holder] took from the composition.
     */
    constructor(renderSize: RenderSize, pageCount: Int, holder: PdfPageHolder) : this(
        renderSize, pageCount, holder,
        Bitmap.createBitmap(renderSize.width.value, renderSize.height.value, Bitmap.Config.ARGB_8888)
    )

    /**
     * All three bitmaps are this one bitmap; scale is the holder's visible height in dp, and the
     * neighbour slots start one visible height below and above.
     */
    private constructor(renderSize: RenderSize, pageCount: Int, holder: PdfPageHolder, bitmap: Bitmap) : this(
        pageCount, holder.density, bitmap, holder.viewportHeight.value, renderSize.width.value,
        renderSize.height.value, renderSize.width.value, renderSize.height.value, holder.parser, 0, bitmap, bitmap,
        DpOffset(0.dp, holder.viewportHeight), DpOffset(0.dp, -holder.viewportHeight)
    )

    // The viewer's names for the members above.
    val baseBitmap: Bitmap get() = bitmap
    val reloading: MutableState<Boolean> get() = jumpTrigger
    val scrollOffset: MutableState<Long> get() = lastJumpTime
    val zoomRatio: MutableState<Float> get() = zoomState
    val pageSize: Size get() = rasterizedSize
    val buffers: Array<Mipmap> get() = tiles
    val displayBuffers: Array<Mipmap> get() = displayTiles
    val nextBuffer: Mipmap get() = nextTile
    /**
     * The second-next entry is the one placed above the current slot, which makes it the previous
     * page.
     */
    val previousBuffer: Mipmap get() = secondNextTile
    val pageOffsets: Array<MutableState<DpOffset>> get() = heightOffsets
    val nextPageOffset: DpOffset get() = nextHeightOffset
    val rasterTopLefts: Array<MutableState<Offset>> get() = leftTopOffsets
    internal val bitmapCache = PageBitmapCache(zoomGesture)
    fun updateCurrent(value: Mipmap) = setCurrentTile(value)
    fun updateNext(value: Mipmap) = setNextDisplayTile(value)
    fun updatePrevious(value: Mipmap) = setSecondNextDisplayTile(value)

    /** The page indicator and scroll bar show for a document of more than one page. */
    val showPageIndicator: Boolean get() = pageCount > 1

    /** True until the state has been laid out once (a restored state already is). */
    val needsInit: State<Boolean> = derivedStateOf { !ready.value }

    /** Lays the state out for page slots of [dstWidth] x [dstHeight] pixels and places the window's pages. */
    fun initialize(dstWidth: Int, dstHeight: Int) {
        // Only globalSize is recomputed here; windowHeight and rasterizedSize keep their values.
        viewportWidth = dstWidth
        viewportHeight = dstHeight
        globalSize = Size(viewportWidth * zoomState.value, viewportHeight * pageCount * zoomState.value)
        updatePaging()
        // Set after paging, so needsInit turns false only once the slots are placed.
        ready.value = true
    }

    /** Picks the levels of the buffers just set for the current zoom. */
    fun notifyBuffersChanged() = updateMipmapLevels()

    /**
     * A gesture on a [width] x [height] canvas: [zoom] multiplies the current zoom (kept between 1 and [maxFactor]);
     * at an unchanged zoom the window moves by [pan].
     */
    fun transform(centroid: Offset, pan: Offset, zoom: Float, maxFactor: Float, width: Int, height: Int) =
        onZoomOrPan(width, height, centroid, pan, (zoomState.value * zoom).coerceIn(1f, maxOf(1f, maxFactor)))

    /** Moves the window down by [fraction] of the document (up for a negative one), as the scroll bar is dragged. */
    fun scrollByFraction(fraction: Float, width: Int, height: Int) =
        onZoomOrPan(width, height, Offset.Zero, Offset(0f, -fraction * globalSize.height), zoomState.value)
}

/** The [DpOffset] whose x and y are packed in [packed] (x in the high 32 bits). */
private fun unpackDpOffset(packed: Long): DpOffset =
    DpOffset(Float.fromBits((packed ushr 32).toInt()).dp, Float.fromBits(packed.toInt()).dp)

/** The rendered pages of a document by index, each kept as a [Mipmap]. */
class PageBitmapCache internal constructor(private val pages: BitmapLruCache) {
    // The map is read with Mipmap values by page key; the cast is not checked at runtime.
    @Suppress("UNCHECKED_CAST")
    val cache: Map<Any?, Mipmap> get() = pages.cache as Map<Any?, Mipmap>

    // Looks the page index up in the wrapped cache.
    fun contains(page: Int): Boolean = pages.contains(page)
}

/** Keeps a rendered page (as a [Mipmap]); the first bitmap kept for a page stays. */
internal fun BitmapLruCache.putPage(page: Int, bitmap: Bitmap) = set(page, bitmap)

/** Keeps a page's preview bitmap; the first kept for a page stays. */
internal fun BitmapLruCache.putPreview(page: Int, bitmap: Bitmap) = putBitmap(page, bitmap)
