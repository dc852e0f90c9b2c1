/*
 * Shows a local PDF file as a vertically scrolling, zoomable stack of page bitmaps in Jetpack
 * Compose. FioriPDFViewer opens the file and a parser and hands them down through composition
 * locals. FioriPDFViewerInternal builds a PdfRenderer and waits for a measured size.
 * InfinityScroller then derives the page slot size and a render scale cap, and imageHolder fills a
 * three-slot ring of previous, current and next bitmaps and queues render work on a shared
 * executor. Renderer access in composition and the renderer's final close both lock on the
 * PdfRenderer object, and long-pressing a page opens a preview dialog through PdfViewState.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfPageHolder
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.FioriPDFPreviewsContent as PdfPreviewPages
import com.sap.cloud.mobile.fiori.compose.common.Mipmap
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import sizing.Pixels
import sizing.RenderSize
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min

/**
 * InfinityScroller provides a new LinkedHashSet here each time it composes, so readers below it
 * get that set rather than the default one.
 */
val LocalRequestSets = staticCompositionLocalOf<MutableSet<Int>> { mutableSetOf() }
/**
 * InfinityScroller reads the incoming value as a base scale and re-provides the capped result, so
 * imageHolder sees the cap it passes to transform as the zoom limit.
 */
val LocalScaleFactor = staticCompositionLocalOf<Float> { 1f }
/**
 * Page rendering and the renderer's close are both submitted to this executor. With a
 * single-thread executor they run one at a time, in submission order.
 */
val LocalRendererExecutor = staticCompositionLocalOf { Executors.newSingleThreadExecutor() }
val LocalDefaultPreview = staticCompositionLocalOf<Bitmap>(DefaultPreviewDefault)
/**
 * Set by FioriPDFViewer; null for any reader composed outside it.
 */
val LocalFile = staticCompositionLocalOf<File?> { null }
val LocalPBoxParser = staticCompositionLocalOf<PBoxParser?> { null }
/**
 * Scrollbar makes its touch strip twice this width, and the page indicator keeps this width plus
 * 5dp clear on its end side.
 */
val LocalScrollbarWidth = staticCompositionLocalOf<Dp> { 0.dp }
val LocalBottomPadding = staticCompositionLocalOf<Dp> { 0.dp }
/**
 * When no handler is provided, imageHolder falls back to a new UriLauncher built from the current
 * context.
 */
val LocalFioriPDFUriHandler = staticCompositionLocalOf<UriLauncher?> { null }

private const val TAG = "FioriPDFViewer"
/**
 * The descriptor and the parser are remembered by absolute path, so a different File object with
 * the same path reuses both. The file must exist and be readable, because
 * ParcelFileDescriptor.open throws FileNotFoundException and nothing here catches it. Once a
 * PdfRenderer is built on the descriptor, the renderer takes ownership of it and closes it
 * together with itself.
 */
@Composable
fun FioriPDFViewer(
    modifier: Modifier,
    // pass pdf file which you want to display, must be local file
    file: File
) {
    val context = LocalContext.current


    val fd = remember(file.absolutePath) {
        ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
    }

    val pBoxParser = remember(file.absolutePath) {
        PBoxParser(context, file)
    }

    // Runs during composition, so parsing is done before FioriPDFViewerInternal and any reader of
    // LocalPBoxParser are composed.
    pBoxParser.parse()

    CompositionLocalProvider(
        LocalFile provides file,
        LocalPBoxParser provides pBoxParser
    ) {


        FioriPDFViewerInternal(
            modifier = modifier,
            fd = fd
        )
    }

    // Keyed on the path like the remembered parser, so a path change or leaving composition closes
    // the parser that this effect captured, not the new one.
    DisposableEffect(file.absolutePath) {
        onDispose {
            pBoxParser.close()
        }
    }
}


/**
 * Turns the descriptor into a PdfRenderer and defers all page work to InfinityScroller until the
 * layout has a non-zero size. If the renderer cannot be built, the function returns before
 * anything is laid out, and no dispose effect is registered.
 */
@Composable
fun FioriPDFViewerInternal(
    modifier: Modifier,
    fd: ParcelFileDescriptor
) {
    val pageHolder = PdfPageHolder()
    // PdfRenderer throws IOException for an unreadable document and SecurityException for a
    // password-protected or unsupported one. In both cases the renderer never took ownership, so
    // the descriptor is closed here, and runCatching swallows any error from that close.
    val pdfRenderer = remember(fd) {
        Log.d(TAG, "fd hash is ${fd.hashCode()}")
        try {
            PdfRenderer(fd)
        } catch (ex: IOException) {
            Log.e(TAG, "failed to parse pdf file: ${ex.message}")
            runCatching { fd.close() }
            null
        } catch (ex: SecurityException) {
            Log.e(TAG, "failed to parse pdf file: ${ex.message}")
            runCatching { fd.close() }
            null
        }
    } ?: return


    // Both values stay 0 until onSizeChanged reports the box size in pixels, which keeps
    // InfinityScroller from dividing by a zero width.
    var width by remember {
        mutableStateOf(0)
    }
    var height by remember {
        mutableStateOf(0)
    }

    // clipToBounds keeps page images whose offsets move them past the box from drawing outside the
    // viewer.
    BoxWithConstraints(
        modifier = modifier
            .clipToBounds()
            .background(FioriTheme.colors.background, RectangleShape)
            .onSizeChanged {
                width = it.width
                height = it.height
            }
    ) {
        // Nothing is composed until layout has reported a size: the scroller's state is built per renderer
        // and page slot size.
        if (width != 0 && height != 0) {
        InfinityScroller(
            width = width,
            height = height,
            pdfRenderer = pdfRenderer,
            pageHolder = pageHolder
        )
        }
    }

    // The close is submitted to the render executor and locked on the renderer, so it cannot run
    // in the middle of a synchronized block that uses the renderer. On a single-thread executor it
    // also runs after every render task queued before it.
    val executor = LocalRendererExecutor.current
    DisposableEffect(key1 = fd) {
        onDispose {
            executor.submit {
                synchronized(pdfRenderer) {
                    pdfRenderer.close()
                }
            }
        }
    }
}


/**
 * Computes the pixel size of one page slot from the first page's aspect ratio, adds vertical room
 * for the padding, and derives the render scale cap. It then provides a fresh request set and the
 * capped factor, and builds the scroller state, which is keyed on the slot size. Last, it composes
 * imageHolder and then the preview dialog.
 */
@Composable
fun BoxWithConstraintsScope.InfinityScroller(
    width: Int,
    height: Int,
    pdfRenderer: PdfRenderer,
    pageHolder: PdfPageHolder
) {
    val scaleFactor = LocalScaleFactor.current

    // size of the first page in points
    val pageSize = remember(pdfRenderer) {
        val page = pdfRenderer.openPage(0)

        val pageWidth = page.width
        val pageHeight = page.height
        page.close()
        IntSize(pageWidth, pageHeight)
    }
    val pageWidth = pageSize.width
    val pageHeight = pageSize.height
    var dstWidth = width
    // Integer arithmetic. For example, width 1080 px with a 612×792 pt page gives 1080*792/612 =
    // 1397.
    var dstHeight = dstWidth * pageHeight / pageWidth
    Log.d(TAG, "origin dstWidth is $dstWidth, origin dstHeight is $dstHeight")

    val localDensity = LocalDensity.current
    with(localDensity) {
        Log.d(
            TAG,
            "padding_horizon in px is ${WindowSizeUtils.getHorizontalPadding().toPx()}, " +
                    "padding_vertical in px is ${getHalfPadding().toPx()}"
        )
        val horizontalPaddingPx = WindowSizeUtils.getHorizontalPadding().toPx()
        val verticalPaddingPx = getHalfPadding().toPx()
        // extra height needed so the vertical padding is kept once the horizontal padding is applied
        val extraHeight =
            verticalPaddingPx - (dstHeight - (dstWidth - horizontalPaddingPx * 2) * dstHeight / dstWidth) / 2
        dstHeight += extraHeight.coerceAtLeast(0f).toInt()
    }

    Log.d(TAG, "new dstWidth is $dstWidth, new dstHeight is $dstHeight")

    // keep the rendered bitmap within 4096 px on each side
    var maxFactor = min(4096f / dstWidth, 4096f / dstHeight)
    var factor = scaleFactor / dstWidth * pageWidth
    if (factor < 1.5f) {
        factor = 1.5f
    }
    if (!(factor > maxFactor)) {
        maxFactor = factor
    }

    Log.d(TAG, "pageWidth is $pageWidth, pageHeight is $pageHeight, width is $width, height is $height")
    Log.d(TAG, "dstWidth is $dstWidth, dstHeight is $dstHeight")

    val renderSize = RenderSize(Pixels(dstWidth), Pixels(dstHeight))

    CompositionLocalProvider(
        LocalRequestSets provides LinkedHashSet(),
        LocalScaleFactor provides maxFactor
    ) {
        // Keyed on the renderer and the slot size, so a change of renderSize rebuilds this state.
        val scrollerState = remember(pdfRenderer, dstWidth, dstHeight) {
            PdfScrollerState(renderSize, pdfRenderer.pageCount, pageHolder)
        }
        // Keyed on the renderer only, so the preview selection survives a change of slot size.
        val pageState = remember(pdfRenderer) {
            PdfViewState()
        }
        // imageHolder is composed before the previews, so the dialog is placed after the page
        // stack.
        imageHolder(
            scrollerState,
            pageState,
            dstWidth,
            dstHeight,
            width,
            height,
            pdfRenderer
        )
        FioriPDFPreviews(pdfRenderer, scrollerState, pageState)
    }
}




/**
 * Draws a thumb in a right-hand track whose height is a 1/pageCount share of the track. Its
 * position is currentPage/(pageCount-1) of the free travel. For example, with 10 pages and a 1000
 * px track, the thumb is 100 px tall and page 3 sits at 3/9 × 900 = 300 px. A drag is turned into
 * a fraction of the track height and handed to scrollByFraction.
 */
@Composable
fun BoxScope.Scrollbar(
    width: Int, height: Int, scrollerState: PdfScrollerState
) {
    // Stays 0 until the track is measured, and drags are ignored until then to avoid dividing by
    // zero.
    var scrollbarHeight by remember { mutableStateOf(0f) }
    val idleColor = Color.Black.copy(alpha = 0.3f)
    val activeColor = Color.Black.copy(alpha = 0.8f)
    val scrollbarWidth = LocalScrollbarWidth.current
    // Drag start switches to the darker color, and both drag end and drag cancel switch back to
    // the idle one.
    val thumbColor = remember { mutableStateOf(idleColor) }
    BoxWithConstraints(
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .fillMaxHeight(1f)
            .padding(vertical = 20.dp)
            .width(scrollbarWidth * 2)
            .onSizeChanged { scrollbarHeight = it.height.toFloat() }
            .pointerInput(Unit) {
                detectVerticalDragGestures(
                    onDragStart = { thumbColor.value = activeColor },
                    onDragEnd = { thumbColor.value = idleColor },
                    onDragCancel = { thumbColor.value = idleColor }
                ) { change, dragAmount ->
                    change.consume()
                    if (scrollbarHeight > 0f) {
                        scrollerState.scrollByFraction(dragAmount / scrollbarHeight, width, height)
                    }
                }
            }
    ) {
        val density = LocalDensity.current
        // The coerceAtLeast(1) keeps the division defined for a document that reports 0 pages.
        val thumbHeight = maxHeight / scrollerState.pageCount.coerceAtLeast(1)
        // A single page has no travel, so its thumb stays at the top.
        val progress = if (scrollerState.pageCount > 1) {
            scrollerState.currentPage.toFloat() / (scrollerState.pageCount - 1)
        } else {
            0f
        }
        Box(
            modifier = Modifier
                .offset(y = with(density) { (progress * (scrollbarHeight - thumbHeight.toPx())).toDp() })
                .width(maxWidth)
                .height(thumbHeight)
                .background(thumbColor.value, RoundedCornerShape(maxWidth / 2))
        )
    }
}

/**
 * Shows the preview pages in a full-width dialog only while pageState.loading is true. selectPage
 * sets that flag on a long press, and dismissing the dialog clears it.
 */
@Composable
fun FioriPDFPreviews(
    pdfRenderer: PdfRenderer,
    scrollerState: PdfScrollerState,
    pageState: PdfViewState
) {
    val pageLoading by pageState.loading
    if (pageLoading) {
        Dialog(
            onDismissRequest = { pageState.loading.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            PdfPreviewPages(pageState, scrollerState, pdfRenderer)
        }
    }
}


/**
 * Each composition fills the three-slot buffer ring around the current page. Slot tileIndex holds
 * the current page, (tileIndex+1)%3 the next and (tileIndex+2)%3 the previous, and any page that
 * is not cached gets a padded blank. It then queues a render request for the pages within two of
 * the current one, and copies the ring into the display buffers under the renderer lock. Last, it
 * draws the three slots at their offsets with the gesture handlers, the page indicator and the
 * scrollbar.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BoxWithConstraintsScope.imageHolder(
    scrollerState: PdfScrollerState,
    pageState: PdfViewState,
    dstWidth: Int,
    dstHeight: Int,
    canvasWidth: Int,
    canvasHeight: Int,
    pdfRenderer: PdfRenderer
) {
    // Reading reloading.value during composition makes this composable recompose whenever that
    // state changes.
    watchOver(scrollerState.reloading.value)
    if (scrollerState.needsInit.value) {
        // SideEffect runs after the composition is applied, so initialize changes the scroller
        // state outside the composition pass.
        SideEffect {
            scrollerState.initialize(dstWidth, dstHeight)
        }
    }

    val currentPage = scrollerState.currentPage
    val baseBitmap = scrollerState.baseBitmap
    val executor: ExecutorService = LocalRendererExecutor.current
    val scope = rememberCoroutineScope()

    // The requests are shared with each PageRenderTask, and a request equal to one already in the
    // set is not submitted again. loadingPages is keyed on the renderer only, so it outlives a new
    // scroller state.
    val requests = remember(pdfRenderer, scrollerState) { LinkedHashSet<RenderRequest>() }
    val pageCount = pdfRenderer.pageCount
    val loadingPages = remember(pdfRenderer) { LinkedHashSet<Int>() }

    val horizontalPaddingPx = with(LocalDensity.current) { WindowSizeUtils.getHorizontalPadding().toPx() }
    // Each ratio is the padding measured against the slot size minus both paddings. For example,
    // 48 px against 1080 px gives 48/984 = 0.0488, so scaledWidth keeps 1 - 2 × 0.0488 = 90.2% of
    // the base width.
    val horizontalRatio = horizontalPaddingPx / (dstWidth - horizontalPaddingPx * 2)
    val verticalPaddingPx = with(LocalDensity.current) { getHalfPadding().toPx() }
    val verticalRatio = verticalPaddingPx / (dstHeight - verticalPaddingPx * 2)
    Log.d(TAG, "horizon ratio is $horizontalRatio , vertical ratio is $verticalRatio")
    val backgroundColor = FioriTheme.colors.background.toArgb()

    // Takes the same lock as the renderer close in FioriPDFViewerInternal while it reads the cache
    // and fills the ring.
    synchronized(pdfRenderer) {
        val current = scrollerState.bitmapCache.cache[currentPage]
        var previousPage = currentPage - 1
        val previous = scrollerState.bitmapCache.cache[previousPage]
        var nextPage = currentPage + 1
        val next = scrollerState.bitmapCache.cache[nextPage]

        Log.d(TAG, "currentPDFBitmap size is ${current?.bitmap?.width}*${current?.bitmap?.height}")
        Log.d(TAG, "prevPDFBitmap size is ${previous?.bitmap?.width}*${previous?.bitmap?.height}")
        Log.d(TAG, "nextPDFBitmap size is ${next?.bitmap?.width}*${next?.bitmap?.height}")

        val width = baseBitmap.width
        val height = baseBitmap.height
        val scaledWidth = (1f - horizontalRatio * 2) * width
        val scaledHeight = height * (1f - verticalRatio * 2)
        // Both bitmaps are remembered by scaledWidth only. The blank page is sized to the
        // padded-in area, and paddedBitmap centers it in the full base size with
        // background-colored margins.
        val pageBitmap = remember(scaledWidth) {
            Bitmap.createBitmap(scaledWidth.toInt(), scaledHeight.toInt(), Bitmap.Config.ARGB_8888)
        }
        // placeholder used while a page is not rendered yet
        val paddedBitmap = remember(scaledWidth) {
            addPadding(pageBitmap, width, height, backgroundColor)
        }

        // For example, if tileIndex is 1, slot 1 holds the current page, slot 2 the next and slot
        // 0 the previous.
        scrollerState.buffers[scrollerState.tileIndex] = current ?: Mipmap(paddedBitmap)

        val previousPreviousPage: Int
        // On page 0 the previous slot gets a blank and previousPage becomes -1, so no page before
        // the first is ever requested.
        if (currentPage > 0) {
            scrollerState.buffers[(scrollerState.tileIndex + 2) % 3] = previous ?: Mipmap(paddedBitmap)
            previousPreviousPage = if (currentPage > 1) currentPage - 2 else -1
        } else {
            scrollerState.buffers[(scrollerState.tileIndex + 2) % 3] = Mipmap(paddedBitmap)
            previousPreviousPage = -1
            previousPage = -1
        }

        val nextNextPage: Int
        // On the last page the next slot gets a blank and nextPage becomes -1, mirroring the
        // first-page case.
        if (currentPage < pageCount - 1) {
            scrollerState.buffers[(scrollerState.tileIndex + 1) % 3] = next ?: Mipmap(paddedBitmap)
            nextNextPage = if (currentPage < pageCount - 2) currentPage + 2 else -1
        } else {
            scrollerState.buffers[(scrollerState.tileIndex + 1) % 3] = Mipmap(paddedBitmap)
            nextNextPage = -1
            nextPage = -1
        }
        scrollerState.notifyBuffersChanged()

        // The set is cleared only when all five pages exist, that is when the current page is at
        // least 2 and at most pageCount-3. For example, page 5 of 10 leaves {5, 4, 6, 3, 7}. Near
        // either end the set is not cleared, so it keeps earlier entries.
        if (currentPage != -1 && previousPage != -1 && nextPage != -1 && nextNextPage != -1 && previousPreviousPage != -1) {
            loadingPages.clear()
        }
        if (currentPage != -1) {
            loadingPages.add(currentPage)
        }
        if (previousPage != -1) {
            loadingPages.add(previousPage)
        }
        if (nextPage != -1) {
            loadingPages.add(nextPage)
        }
        if (previousPreviousPage != -1) {
            loadingPages.add(previousPreviousPage)
        }
        if (nextNextPage != -1) {
            loadingPages.add(nextNextPage)
        }

        if (loadingPages.isNotEmpty()) {
            // Missing neighbors go into the request as -1. The request is submitted only when at
            // least one real page in it is not yet in bitmapCache.
            val request = RenderRequest(currentPage, previousPage, nextPage, previousPreviousPage, nextNextPage)
            // only queue a request if one of its pages is not cached yet
            if (!requests.contains(request) &&
                request.pages.any { it != -1 && !scrollerState.bitmapCache.contains(it) }
            ) {
                Log.d(TAG, "add request $request to job queue")
                requests.add(request)
                executor.submit(
                    PageRenderTask(
                        pdfRenderer,
                        pageCount,
                        pageBitmap,
                        scaledWidth,
                        scaledHeight,
                        executor,
                        width,
                        height,
                        backgroundColor,
                        scrollerState,
                        scope,
                        loadingPages,
                        requests,
                        request
                    )
                )
            }
        }
    }

    val totalPages = pdfRenderer.pageCount
    val maxFactor = LocalScaleFactor.current
    val density = LocalDensity.current.density

    // Copies the ring into the display state. updateNext and updatePrevious are called only when
    // such a page exists, and the non-null assertions rely on nextBuffer and previousBuffer being
    // set in that case.
    synchronized(pdfRenderer) {
        val currentBuffer = scrollerState.buffers[scrollerState.tileIndex]
        val nextBuffer = scrollerState.nextBuffer
        val previousBuffer = scrollerState.previousBuffer
        scrollerState.updateCurrent(currentBuffer)
        if (scrollerState.currentPage + 1 < scrollerState.pageCount) {
            scrollerState.updateNext(nextBuffer!!)
        }
        if (scrollerState.currentPage - 1 >= 0) {
            scrollerState.updatePrevious(previousBuffer!!)
        }
    }

    // the page shown in the indicator is the one covering the middle of the screen
    var visiblePage = scrollerState.currentPage
    val halfHeight = (canvasHeight / density / 2).dp
    if (scrollerState.pageOffsets[scrollerState.slot].value.y > halfHeight) {
        visiblePage--
    }
    val displayPage = if (scrollerState.nextPageOffset.y < halfHeight) visiblePage + 1 else visiblePage

    // Set on every composition and again whenever scrollOffset changes, through the
    // LaunchedEffect.
    val showIndicator = remember { mutableStateOf(false) }
    showIndicator.value = scrollerState.showPageIndicator
    Log.d(TAG, "displayIndex:${showIndicator.value}")
    LaunchedEffect(scrollerState.scrollOffset.value) {
        showIndicator.value = scrollerState.showPageIndicator
    }

    // (-1, -1) means no touch, and the press circle is drawn only for an x of 0 or more.
    val noTouch = PointF(-1f, -1f)
    var touchPoint = remember { mutableStateOf(noTouch) }
    var pressed = remember { mutableStateOf(false) }
    var uriHandler = LocalFioriPDFUriHandler.current
    if (uriHandler == null) {
        uriHandler = rememberPdfSource()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInteropFilter { event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchPoint.value = PointF(event.x, event.y)
                        pressed.value = true
                        false
                    }

                    MotionEvent.ACTION_UP -> {
                        pressed.value = false
                        uriHandler?.handleTap(scrollerState, touchPoint.value, canvasWidth, canvasHeight) ?: false
                    }

                    else -> false
                }
            }
            .pointerInput(scrollerState, maxFactor, canvasWidth, canvasHeight) {
                detectTransformGestures { centroid, pan, zoom, _ ->
                    scrollerState.transform(centroid, pan, zoom, maxFactor, canvasWidth, canvasHeight)
                }
            }
            .drawWithContent {
                drawContent()
                if (pressed.value && touchPoint.value.x >= 0f) {
                    drawCircle(
                        color = Color.Black.copy(alpha = 0.1f),
                        radius = 24.dp.toPx(),
                        center = Offset(touchPoint.value.x, touchPoint.value.y)
                    )
                }
            }
    ) {
        val bitmap0 by rememberUpdatedState(scrollerState.displayBuffers[0].bitmap)
        val bitmap1 by rememberUpdatedState(scrollerState.displayBuffers[1].bitmap)
        val bitmap2 by rememberUpdatedState(scrollerState.displayBuffers[2].bitmap)
        val offset0 = scrollerState.pageOffsets[0].value
        val offset1 = scrollerState.pageOffsets[1].value
        val offset2 = scrollerState.pageOffsets[2].value
        val topLeft0 = scrollerState.rasterTopLefts[0].value
        val topLeft1 = scrollerState.rasterTopLefts[1].value
        val topLeft2 = scrollerState.rasterTopLefts[2].value
        val zoomRatio = scrollerState.zoomRatio.value
        Log.d(TAG, "maxFactor is ${LocalScaleFactor.current} , zoomRatio is $zoomRatio")

        val image0 = bitmap0.asImageBitmap()
        val image1 = bitmap1.asImageBitmap()
        val image2 = bitmap2.asImageBitmap()
        val imageWidth = image0.width.toFloat()
        val imageHeight = image0.height.toFloat()
        // Raster top-lefts and pageSize are fractions of the bitmap, scaled here by image0's
        // dimensions for all three slots. The source size is clamped to each bitmap's own size.
        // For example, a width fraction of 0.5 on a 2000 px image gives 1000 px, while 1.2 would
        // give 2400 and is clamped to 2000.
        val convertedTopLeft0 = IntOffset((topLeft0.x * imageWidth).toInt(), (topLeft0.y * imageHeight).toInt())
        val convertedTopLeft1 = IntOffset((topLeft1.x * imageWidth).toInt(), (topLeft1.y * imageHeight).toInt())
        val convertedTopLeft2 = IntOffset((topLeft2.x * imageWidth).toInt(), (topLeft2.y * imageHeight).toInt())
        Log.d(TAG, "imgBmp0 width is ${image0.width}, imgBmp0 height is ${image0.height}")
        Log.d(TAG, "imgBmp1 width is ${image1.width}, imgBmp1 height is ${image1.height}")
        Log.d(TAG, "imgBmp2 width is ${image2.width}, imgBmp0 height is ${image2.height}")
        image0.width
        image0.height
        val rasterSize0 = IntSize(
            minOf((scrollerState.pageSize.width * imageWidth).toInt(), image0.width),
            minOf((scrollerState.pageSize.height * imageHeight).toInt(), image0.height)
        )
        val rasterSize1 = IntSize(
            minOf((scrollerState.pageSize.width * imageWidth).toInt(), image1.width),
            minOf((scrollerState.pageSize.height * imageHeight).toInt(), image1.height)
        )
        val rasterSize2 = IntSize(
            minOf((scrollerState.pageSize.width * imageWidth).toInt(), image2.width),
            minOf((scrollerState.pageSize.height * imageHeight).toInt(), image2.height)
        )
        Log.d(TAG, "trans0 is $offset0 , trans1 is $offset1 , trans2 is $offset2 ,")

        // A single-page document uses the theme's page background behind slots 1 and 2, and any
        // other document uses white. Slot 0 is always white.
        var pageColor = FioriTheme.colors.pageBackground
        if (totalPages != 1) {
            pageColor = Color.White
        }
        Log.d(TAG, "rasterization size is $rasterSize0 , width is $canvasWidth , height is $canvasHeight")
        Log.d(
            TAG,
            "rasterTopLeft0 is Offset(${topLeft0.x},${topLeft0.y}), rasterTopLeft1 is Offset(" +
                    "${topLeft1.x},${topLeft1.y}), rasterTopLeft2 is Offset(${topLeft2.x}," +
                    "${topLeft2.y})"
        )
        Log.d(
            TAG,
            "convertedTL0 is $convertedTopLeft0 , convertedTL1 is $convertedTopLeft1 , convertedTL2 is " +
                    "$convertedTopLeft2 "
        )

        // All three slots share the top-center anchor and height, and only their offsets separate
        // them. A long press passes the slot index, not a page number, to selectPage.
        Image(
            painter = BitmapPainter(image0, convertedTopLeft0, rasterSize0),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(scrollerState.rasterizedViewHeight)
                .offset(offset0.x, offset0.y)
                .background(Color.White)
                .pointerInput(Unit) {
                    detectTapGestures(onLongPress = { selectPage(0, scrollerState, pageState) })
                },
            contentScale = ContentScale.Fit
        )
        Image(
            painter = BitmapPainter(image1, convertedTopLeft1, rasterSize1),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(scrollerState.rasterizedViewHeight)
                .offset(offset1.x, offset1.y)
                .background(pageColor)
                .pointerInput(Unit) {
                    detectTapGestures(onLongPress = { selectPage(1, scrollerState, pageState) })
                }
        )
        Image(
            painter = BitmapPainter(image2, convertedTopLeft2, rasterSize2),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(scrollerState.rasterizedViewHeight)
                .offset(offset2.x, offset2.y)
                .background(pageColor)
                .pointerInput(Unit) {
                    detectTapGestures(onLongPress = { selectPage(2, scrollerState, pageState) })
                }
        )

        var indicatorAlpha by remember { mutableStateOf(1f) }
        // The target alpha is 0 or 1, and animateFloatAsState fades the indicator between the two.
        indicatorAlpha = if (!showIndicator.value) 0f else 1f
        val scrollbarWidth = LocalScrollbarWidth.current
        val animatedAlpha by animateFloatAsState(targetValue = indicatorAlpha)
        LocalBottomPadding.current
        Box(
            modifier = Modifier
                .wrapContentSize()
                .alpha(animatedAlpha)
                .align(Alignment.BottomEnd)
                .padding(end = scrollbarWidth + 5.dp, bottom = 16.dp)
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(4.dp))
                    .background(FioriTheme.colors.indicatorBackground)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // displayPage is zero-based, so 1 is added for the "n of total" text.
                val ofText = stringResource(R.string.pdf_viewer_page_indicator_of)
                Text(
                    text = "${displayPage + 1} $ofText $totalPages",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.Center),
                    color = FioriTheme.colors.indicatorText,
                    textAlign = TextAlign.Center,
                    style = FioriTheme.typography.footnote
                )
            }
        }

        // The scrollbar is composed only while the page indicator is meant to show, so it cannot
        // be dragged while hidden.
        if (showIndicator.value) {
            Scrollbar(canvasWidth, canvasHeight, scrollerState)
        }
    }
}

/**
 * Maps a long-pressed buffer slot to a page number. The slot that equals scrollerState.slot is the
 * current page, (tileIndex+2)%3 is the previous page, and any other slot is the next page. For
 * example, with tileIndex 0 and current page 4, slot 2 gives page 3. Setting loading to true is
 * what makes FioriPDFPreviews open the dialog on that page.
 */
fun selectPage(
    bufferIndex: Int,
    scrollerState: PdfScrollerState,
    state: PdfViewState,
) {
    val chosenIndex = if (bufferIndex == scrollerState.slot) {
        scrollerState.currentPage
    } else {
        if (bufferIndex == (scrollerState.tileIndex + 2) % 3) {
            scrollerState.currentPage - 1
        } else {
            scrollerState.currentPage + 1
        }
    }

    Log.d(
        TAG, "chosenIndex is $chosenIndex " +
                "currentPageIndex is ${scrollerState.currentPage} " +
                "currentBufferIndex is ${scrollerState.tileIndex} " +
                "chosenBufferIndex is $bufferIndex"
    )


    state.page.value = chosenIndex
    state.loading.value = true
}

/**
 * Centers bmp in a desiredWidth×desiredHeight bitmap and fills the margins with color. If either
 * target side is not larger than the source, the same bmp is returned with no copy. Odd
 * differences lose a pixel: a 975×1300 source with a 1080×1397 target gives offsets 52.5 and 48.5,
 * and a result of 1079×1396.
 */
fun addPadding(bmp: Bitmap, desiredWidth: Int, desiredHeight: Int, color: Int): Bitmap {
    val widthDiff = (desiredWidth - bmp.width) / 2f
    val heightDiff = (desiredHeight - bmp.height) / 2f

    if (heightDiff <= 0 || widthDiff <= 0) return bmp

    // Create a new bitmap with the desired size
    val resizedBitmap = Bitmap.createBitmap(
        bmp.width + 2 * widthDiff.toInt(),
        bmp.height + 2 * heightDiff.toInt(),
        Bitmap.Config.ARGB_8888
    )

    // Fill the margins around the original bitmap with the custom color
    val canvas = Canvas(resizedBitmap)

    // The four rects cover, in order, the full-height strip at x < widthDiff, the top strip, the
    // bottom strip and the right strip. The last three start at widthDiff, so together they
    // surround the source area.
    val backgroundR = Paint()
    backgroundR.color = color
    canvas.drawRect(0f, 0f, widthDiff, resizedBitmap.height.toFloat(), backgroundR)

    val backgroundT = Paint()
    backgroundT.color = color
    canvas.drawRect(
        widthDiff,
        0f,
        resizedBitmap.width.toFloat(),
        heightDiff,
        backgroundT
    )

    val backgroundB = Paint()
    backgroundB.color = color
    canvas.drawRect(
        widthDiff,
        resizedBitmap.height - heightDiff,
        resizedBitmap.width.toFloat(),
        resizedBitmap.height.toFloat(),
        backgroundB
    )

    val backgroundL = Paint()
    backgroundL.color = color
    canvas.drawRect(
        resizedBitmap.width - widthDiff,
        heightDiff,
        resizedBitmap.width.toFloat(),
        resizedBitmap.height - heightDiff,
        backgroundL
    )

    // Draw the original bitmap on top of the filled canvas
    val left = widthDiff
    val top = heightDiff
    // Drawn after the margins at the fractional half-difference offset, so the page lands on top
    // of any margin overlap.
    canvas.drawBitmap(bmp, left, top, null)

    return resizedBitmap
}

/**
 * Builds a new UriLauncher from the current context on every call, and nothing is remembered.
 */
@Composable
fun rememberPdfSource(): UriLauncher {
    val context = LocalContext.current
    return UriLauncher(context)
}


/**
 * Half of the horizontal padding serves as the vertical padding. InfinityScroller and imageHolder
 * both call this, so their padding math agrees.
 */
@Composable
fun getHalfPadding(): Dp {
    val horizontalPadding = WindowSizeUtils.getHorizontalPadding()
    return horizontalPadding / 2
}

/**
 * Only logs its argument. Its use is in the caller, whose read of the state value sets up
 * recomposition.
 */
@Composable
fun watchOver(reloading: Boolean) {
    Log.d(TAG, "reloading $reloading")
}
