package com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox

import android.content.Context
import android.graphics.RectF

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.cos.COSString
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.COSArrayList
import com.tom_roush.pdfbox.pdmodel.common.PDNameTreeNode
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination

import java.io.Closeable
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors

/**
 * This class is a wrapper of PDFBox. It handles the instantiation of the document implementation of PDFBox as well as
 * the parsing operations for both the links and destinations of the document.
 *
 * @param context               The context.
 * @param file An instance of the object java File for the target file.
 *
 */
class PBoxParser(private val context: Context, private val file: File) : Closeable {

    /**
     * A single thread runs loading and close in submission order. The link getters run on the
     * caller's thread and need initAsync's callback to have fired.
     */
    internal val executor = Executors.newSingleThreadExecutor()
    /**
     * These must be set by initAsync before getLinkDestinations is used; reading mNamesMap earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var document: PDDocument
    private lateinit var mNamesMap: HashMap<String, Int>
    private lateinit var annotationsByPage: Array<List<PDAnnotationLink>>
    private lateinit var destinationsByPage: Array<List<PDAnnotationLink>>

    @Volatile
    internal var closed = false

    /** Each page's web links and links to other pages (empty until [parse] has read the document). */
    internal val mHyperlinks = LinksByPage<UriLink>()
    internal val mInternalLinks = LinksByPage<PageLink>()
    private var parsing = false

    /**
     * This method is the entry point of PDFBox parser. It should be avoided executing operations handled by PDFBox in the
     * UI Thread. It opens the document on a background thread and generates the list of named Destinations. The callback,
     * passed as a parameter, is called when the library has been initialized.
     *
     * @param callback The callback object which is called when the parser has been initialized.
     */
    fun initAsync(callback: () -> Unit = {}) {
        executor.submit {
            // The resource loader is initialized once per process; later calls skip it.
            if (!PDFBoxResourceLoader.isReady()) {
                PDFBoxResourceLoader.init(context)
            }
            // If loading throws, the exception stays in the discarded Future and the callback is
            // never called.
            document = PDDocument.load(file)
            // Each initAsync starts a fresh map.
            mNamesMap = HashMap()
            // Without this tree the map stays empty, so named links resolve to no PageLink.
            val namedDestinationsTree = document.documentCatalog.names?.dests
            if (namedDestinationsTree != null) {
                collectNamedDestinations(namedDestinationsTree)
            }
            callback()
        }
    }

    /**
     * Reads the document once on the parser's thread (later calls do nothing) and collects each page's links into
     * [mHyperlinks] and [mInternalLinks].
     */
    fun parse() {
        if (parsing) return
        parsing = true
        initAsync {
            document.pages.forEachIndexed { index, page ->
                mHyperlinks[index] = getUriLinks(page)
                mInternalLinks[index] = getLinkDestinations(page)
            }
        }
    }

    /**
     * This in an inner method responsible for unraveling the tree structure in which the Named Destinations are encoded
     * internally in the pdf file. This operation happens once per file open.
     *
     * @param destinationsTree Tree structure that encaptures the Named Destinations mapped to page numbers.
     */
    private fun collectNamedDestinations(destinationsTree: PDNameTreeNode<PDPageDestination>) {
        if (destinationsTree.names != null) {
            for ((key, entryValue) in destinationsTree.names) {
                // Entries are put by key, so a repeated name keeps the last page index. A null key
                // throws.
                mNamesMap.put(key!!, entryValue.retrievePageNumber())
            }
        }
        if (destinationsTree.kids != null) {
            // Recurses once per node, so the stack depth equals the tree depth.
            val kidsArray = destinationsTree.kids
            val kidsIterator = kidsArray.iterator()
            while (kidsIterator.hasNext()) {
                collectNamedDestinations(kidsIterator.next()!!)
            }
        }
    }


    override fun close() {
        if (executor.isShutdown) return
        // Queued on the same executor, so the flag is set only after any earlier initAsync task
        // finishes.
        executor.submit {
            closed = true
            if (::document.isInitialized) document.close()
        }
        executor.shutdown()
    }

    /**
     * This method retrieves the list of Links included in a page of the pdf file. Only those Links that are URI actions
     * are extracted here. Rest of the Link types are handled by [getLinkDestinations] .
     *
     * @param pageAnnotations The page whose Links are extracted.
     * @return A list containing the links in Instances of [UriLink].
     */
    internal fun getUriLinks(pageAnnotations: PDPage): ArrayList<UriLink> {
        val links = ArrayList<UriLink>()
        val annotations = pageAnnotations.annotations
        val widthBox = pageAnnotations.cropBox
        val pageWidth = widthBox.upperRightX - widthBox.lowerLeftX
        val heightBox = pageAnnotations.cropBox
        val pageHeight = heightBox.upperRightY - heightBox.lowerLeftY
        for (annotation in annotations) {
            if (annotation is PDAnnotationLink) {
                val type = annotation.action
                if (type is PDActionURI) {
                    val uri = type.cosObject.getDictionaryObject(COSName.URI)
                    var uriString: String? = null
                    when (uri) {
                        is COSString -> {
                            val uriData = uri.bytes
                            // a UTF-16 byte order mark (big or little endian) selects the dictionary's string decoding
                            val containsUTF16BOM = uriData.size >= 2 && ((uriData[0].toInt() and 255) == 254 && (uriData[1]
                                .toInt() and 255) == 255 || (uriData[0].toInt() and
                                    255) == 255 && (uriData[1].toInt() and 255) == 254)
                            uriString = if (containsUTF16BOM) {
                                type.cosObject.getString(COSName.URI)
                            } else {
                                String(uriData, Charsets.US_ASCII)
                            }
                        }
                    }
                    val uriRectangle = annotation.rectangle
                    // The y values are flipped because PDF space grows upward. For example, height
                    // 800 and a value of 700 give top = 1 - 0.875 = 0.125.
                    val relativeLeft = uriRectangle.lowerLeftX / pageWidth
                    val relativeTop = 1 - uriRectangle.upperRightY / pageHeight
                    val relativeRight = uriRectangle.upperRightX / pageWidth
                    val relativeBottom = 1 - uriRectangle.lowerLeftY / pageHeight
                    val relativeRect = RectF(relativeLeft, relativeTop, relativeRight, relativeBottom)
                    // A URI action without a COSString entry leaves uriString null and is skipped.
                    uriString?.let { links.add(UriLink(relativeRect, it)) }
                }
            }
        }
        return links
    }


    /**
     * This method extracts all those types of Link that are not encoded as Uri. Such types are those pointing to a page
     * number of the same pdf document, either named or not.
     *
     * @param pageAnnotations The page whose Links are extracted.
     * @return A list containing the links in Instances of [PageLink].
     */
    fun getLinkDestinations(pageAnnotations: PDPage): ArrayList<PageLink> {
        val widthBox = pageAnnotations.cropBox
        val pageWidth = widthBox.upperRightX - widthBox.lowerLeftX
        val heightBox = pageAnnotations.cropBox
        val pageHeight = heightBox.upperRightY - heightBox.lowerLeftY
        val links = pageAnnotations.annotations
        val rectLinks = ArrayList<PageLink>()
        for (annotation in links) {
            if (annotation is PDAnnotationLink) {
                val uriRect = annotation.rectangle
                val relativeRectangle = RectF(
                    (uriRect.lowerLeftX.toFloat() / pageWidth),
                    1 - (uriRect.upperRightY.toFloat() / pageHeight),
                    uriRect.upperRightX.toFloat() / pageWidth,
                    1 - (uriRect.lowerLeftY.toFloat() / pageHeight),
                )
                // Both destination paths are checked, so one annotation can yield two PageLinks.
                val annotationDestinationFromAction = PDDestination.create(annotation.cosObject.getDictionaryObject(COSName.DEST))
                if (annotationDestinationFromAction is PDPageDestination) {
                    val pageIndex = annotationDestinationFromAction.retrievePageNumber()
                    rectLinks.add(PageLink(relativeRectangle, pageIndex))
                } else if (annotationDestinationFromAction is PDNamedDestination) {
                    mNamesMap[annotationDestinationFromAction.namedDestination]?.let { rectLinks.add(PageLink(relativeRectangle, it)) }
                }
                val annotationDestinationFromDirect = annotation.action
                if (annotationDestinationFromDirect is PDActionGoTo) {
                    val directDestination = PDDestination.create(annotationDestinationFromDirect.cosObject.getDictionaryObject(COSName.D))
                    if (directDestination is PDPageDestination) {
                        val pageIndex = directDestination.retrievePageNumber()
                        rectLinks.add(PageLink(relativeRectangle, pageIndex))
                    } else if (directDestination is PDNamedDestination) {
                        val linkNameString = when (val linkName = directDestination.cosObject) {
                            is COSString -> { linkName.string }
                            is COSName -> { linkName.name }
                            else -> { null }
                        }
                        // Unknown or null names are skipped, because every map key was stored
                        // non-null.
                        if (mNamesMap.containsKey(linkNameString)) {
                            val pageIndex = mNamesMap[linkNameString]
                            rectLinks.add(PageLink(relativeRectangle, pageIndex!!))
                        }
                    }
                }
            }
        }
        return rectLinks
    }
}
