/*
 * Turns recognized text pieces into a Blocks result that holds the single elements, their grouping
 * into horizontal lines and their grouping into vertical lines, all with corners scaled to the
 * 0..1 range of the image. detectImageAndAnswerSingle passes the image to recognizer.c and hands
 * two lambdas to the returned object. The first lambda walks the nested results, normalizes each
 * element's four corners by the image size and collects the elements in a HashSet. It then
 * clusters them by the y and then by the x of corner 3, merging each cluster into a Line. The
 * second lambda reports null, and both lambdas invoke the callback before counting down the latch.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import ocrmodel.Blocks
import ocrmodel.Element
import ocrmodel.Line
import ocrmodel.NormPoint

import android.graphics.Point
import android.util.Log
import android.util.Size

import com.google.android.gms.internal.mlkit_vision_common.g4

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.CountDownLatch

import kotlin.math.abs

internal class MlkitTextDetector : g4() {

    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException,
     * so it must be set before detectImageAndAnswerSingle or close is called.
     */
    lateinit var recognizer: f8.e_2

    override fun detectImageAndAnswerSingle(image: W7.a_2, latch: CountDownLatch, callback: (Blocks?) -> Unit) {
        // Size takes width then height, so b becomes the divisor for x and c the divisor for y
        // during normalization; a zero side makes those Double divisions give Infinity or NaN
        // rather than throw.
        var imageSize: Size? = Size(image.b, image.c)
        val task = recognizer.c(image)
        task.e(
            Z5.h_2.a
        ) { visionText: e8.e_2 ->
            Log.d("MlkitTextDetector: original -> ", visionText.b)
            Log.d(
                "MlkitTextDetector: imageSize", "" + imageSize!!.width + ", " + imageSize!!.height
            )
            // A HashSet keeps no insertion order, so blocks.elements, and with it which element
            // opens each cluster below, does not follow the order walked here; which Elements
            // count as duplicates rests on Element's equals and hashCode.
            val lines_set = HashSet<Element>()
            for (textBlock in Collections.unmodifiableList(
                visionText.a
            )) {
                Log.d("MlkitTextDetector: textBlock", textBlock.h())
                // Each block's contents are read while holding that block's monitor, and each
                // line's contents below while holding that line's monitor.
                val blockLines = synchronized(textBlock) { textBlock.e }
                for (line in blockLines) {
                    Log.d("MlkitTextDetector: line", line.h())
                    val lineItems = synchronized(line) { line.e }
                    for (textLineRect in lineItems) {
                        Log.d("MlkitTextDetector: element", textLineRect.h())
                        val bounds: Array<Point>
                        // When textLineRect.c is null, four Points at (0, 0) are used, so all of
                        // the element's normalized corners are (0.0, 0.0).
                        if (textLineRect.c != null) {
                            bounds = textLineRect.c
                        } else {
                            bounds = arrayOf(
                                Point(), Point(),
                                Point(), Point()
                            )
                        }
                        // Indexing 0..3 here and in the loop below needs a corner array of at
                        // least four points; a shorter one throws ArrayIndexOutOfBoundsException.
                        Log.d("MlkitTextDetector bounds:", "[" + bounds[0].x + ", " + bounds[0].y + "][" +
                                bounds[1].x + ", " + bounds[1].y + "][" + bounds[2].x + ", " + bounds[2].y + "]" +
                                "[" + bounds[3].x + ", " + bounds[3].y + "]"
                        )
                        val text = textLineRect.h()
                        val element = Element()
                        element.text = text
                        element.cornerPoints = bounds
                        val element_norm_corners = arrayOfNulls<NormPoint>(4)
                        // Each corner is divided by the image size, e.g. (320, 240) in a 640×480
                        // image becomes (0.5, 0.5); the pixel corners stay in cornerPoints for the
                        // merged Line bounds.
                        for (i in 0..3) {
                            if (bounds[i] != null) {
                                element_norm_corners[i] =
                                    NormPoint(
                                        bounds[i].x
                                                / imageSize!!.width.toDouble(), bounds[i].y
                                                / imageSize!!.height.toDouble()
                                    )
                            }
                        }
                        element.normalizedCornerPoints = element_norm_corners
                        lines_set.add(element)
                    }
                }
            }
            val blocks = Blocks()
            blocks.elements = ArrayList<Element>(lines_set)
            blocks.lines = ArrayList<Line>()
            // Only y is compared, so the TreeMap orders keys by ascending y and treats any two
            // keys with equal y as the same key.
            val comparatorTopToBottom =
                Comparator { first: NormPoint, second: NormPoint ->
                    first.y.compareTo(second.y)
                }
            val bottomKeyToElements =
                TreeMap<NormPoint, MutableList<Element>>(
                    comparatorTopToBottom
                )
            // Each element is keyed by its normalized corner at index 3; a cluster's key is the
            // corner of the element that opened it and does not move as others join, so a cluster
            // cannot drift.
            for (el in blocks.elements) {
                val bottomKeyEl = el.normalizedCornerPoints[3]
                // ceilingKey gives the nearest cluster key with y at or above the element's y and
                // floorKey the nearest at or below; on an exact match both return the same key and
                // both distances are 0.
                val ceiling = bottomKeyToElements.ceilingKey(bottomKeyEl)
                val floor = bottomKeyToElements.floorKey(bottomKeyEl)
                val distanceToBottom =
                    if (ceiling != null) abs(
                        ceiling.y - bottomKeyEl.y
                    ) else Double.MAX_VALUE
                val distanceToTop =
                    if (floor != null) abs(
                        floor.y - bottomKeyEl.y
                    ) else Double.MAX_VALUE
                // Example: with clusters at y 0.50 and 0.60, an element at 0.52 is 0.02 from the
                // floor and joins 0.50; one at 0.545 is 0.045 and 0.055 away, neither under 0.03,
                // so it opens a cluster at 0.545. A new key is only created at least 0.03 from
                // every existing key.
                val thr = 0.03
                // A tie goes to the ceiling because of <=; a missing neighbour counts as
                // Double.MAX_VALUE and so never wins.
                if (ceiling != null && distanceToBottom < thr && distanceToBottom <= distanceToTop) {
                    // the element belongs to the line identified by `ceiling`
                    bottomKeyToElements[ceiling]?.add(el)
                } else if (floor != null && distanceToTop < thr && distanceToTop <= distanceToBottom) {
                    // like the case above, but now element belongs to line [floor, ...]
                    bottomKeyToElements[floor]?.add(el)
                } else {
                    // create new line
                    val newLineElements =
                        ArrayList<Element>()
                    newLineElements.add(el)
                    bottomKeyToElements[bottomKeyEl] = newLineElements
                }
            }
            val textLinesElements = ArrayList<Element>()
            // Keys are visited in ascending y, so blocks.lines receives one Line per cluster in
            // ascending normalized y.
            for (key in bottomKeyToElements.keys) {
                val lineElements = bottomKeyToElements[key]
                if (lineElements != null) {
                    // 1. sort by x
                    Collections.sort(
                        lineElements,
                        Comparator { first: Element, second: Element ->
                            first.normalizedCornerPoints[0].x.compareTo(second.normalizedCornerPoints[0].x)
                        })
                    // 2. create line
                    val mergedLine =
                        if (lineElements.isEmpty()) { null } else {
                            // After sorting by corner 0 x, corners 0 and 3 come from the leftmost
                            // element and corners 1 and 2 from the rightmost.
                            val topRight = lineElements[0].cornerPoints[0]
                            val bottomRight =
                                lineElements[lineElements.size - 1].cornerPoints[1]
                            val bottomLeft = lineElements[lineElements.size - 1].cornerPoints[2]
                            val topLeft = lineElements[0].cornerPoints[3]
                            val bounds = arrayOf(topRight, bottomRight, bottomLeft, topLeft)
                            // The normalized corners are copied into new NormPoint objects, taken
                            // from the same elements as the pixel corners.
                            val element_norm_corners = arrayOfNulls<NormPoint>(4)
                            // element's corners are already normalized
                            element_norm_corners[0] =
                                NormPoint(
                                    lineElements[0].normalizedCornerPoints[0].x,
                                    lineElements[0].normalizedCornerPoints[0].y
                                )
                            element_norm_corners[1] =
                                NormPoint(
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[1].x,
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[1].y
                                )
                            element_norm_corners[2] =
                                NormPoint(
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[2].x,
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[2].y
                                )
                            element_norm_corners[3] =
                                NormPoint(
                                    lineElements[0].normalizedCornerPoints[3].x,
                                    lineElements[0].normalizedCornerPoints[3].y
                                )
                            val mergedLine = Line(bounds, element_norm_corners)
                            // item contains merged text
                            val fullText = StringBuilder()
                            // Texts are joined with no separator in left-to-right order, e.g.
                            // "Hello" and "World" give "HelloWorld".
                            for (elemItem in lineElements) {
                                fullText.append(elemItem.text)
                            }
                            mergedLine.text = fullText.toString()
                            mergedLine
                        }
                    // 3. append line and its elements
                    blocks.lines.add(mergedLine)
                    textLinesElements.addAll(lineElements)
                }
            }
            blocks.verticalLines = ArrayList<Line>()
            // Vertical text
            val comparatorLeftToRight =
                Comparator { first: NormPoint, second: NormPoint ->
                    first.x.compareTo(second.x)
                }
            val leftKeyToElements =
                TreeMap<NormPoint, MutableList<Element>>(
                    comparatorLeftToRight
                )
            // The same clustering is repeated on x instead of y, still keyed by the corner at
            // index 3, so column keys lie at least 0.03 apart in x.
            for (el in blocks.elements) {
                val bottomKeyEl = el.normalizedCornerPoints[3]
                val ceiling = leftKeyToElements.ceilingKey(bottomKeyEl)
                val floor = leftKeyToElements.floorKey(bottomKeyEl)
                val distanceToRight =
                    if (ceiling != null) abs(
                        ceiling.x - bottomKeyEl.x
                    ) else Double.MAX_VALUE
                val distanceToLeft =
                    if (floor != null) abs(
                        floor.x - bottomKeyEl.x
                    ) else Double.MAX_VALUE
                val thr = 0.03
                // Example: with columns at x 0.10 and 0.20, an element at x 0.12 is 0.02 from the
                // floor and joins 0.10; one at 0.15 is 0.05 from both and starts a new column.
                if (ceiling != null && distanceToRight < thr && distanceToRight <= distanceToLeft) {
                    // the element belongs to the vertical line identified by `ceiling`
                    leftKeyToElements[ceiling]?.add(el)
                } else if (floor != null && distanceToLeft < thr && distanceToLeft <= distanceToRight) {
                    // like the case above, but now element belongs to line [floor, ...]
                    leftKeyToElements[floor]?.add(el)
                } else {
                    // create new line
                    val newLineElements =
                        ArrayList<Element>()
                    newLineElements.add(el)
                    leftKeyToElements[bottomKeyEl] = newLineElements
                }
            }
            val verticalTextLinesElements = ArrayList<Element>()
            // Columns are visited in ascending x, and each one is sorted by corner 0 y before it
            // is merged.
            for (key in leftKeyToElements.keys) {
                val lineElements = leftKeyToElements[key]
                if (lineElements != null) {
                    // 1. sort by y
                    Collections.sort(
                        lineElements,
                        Comparator { first: Element, second: Element ->
                            first.normalizedCornerPoints[0].y.compareTo(second.normalizedCornerPoints[0].y)
                        })
                    // 2. create line
                    val mergedLine =
                        if (lineElements.isEmpty()) {
                            null
                        } else {
                            // Corners 0 and 1 come from the element with the smallest corner 0 y
                            // and corners 2 and 3 from the one with the largest, and the text is
                            // concatenated in that y order.
                            val bottomRight = lineElements[0].cornerPoints[0]
                            val bottomLeft = lineElements[0].cornerPoints[1]
                            val topLeft =
                                lineElements[lineElements.size - 1].cornerPoints[2]
                            val topRight =
                                lineElements[lineElements.size - 1].cornerPoints[3]
                            val bounds = arrayOf(bottomRight, bottomLeft, topLeft, topRight)
                            val element_norm_corners = arrayOfNulls<NormPoint>(4)
                            // element's corners are already normalized
                            element_norm_corners[0] =
                                NormPoint(
                                    lineElements[0].normalizedCornerPoints[0].x,
                                    lineElements[0].normalizedCornerPoints[0].y
                                )
                            element_norm_corners[1] =
                                NormPoint(
                                    lineElements[0].normalizedCornerPoints[1].x,
                                    lineElements[0].normalizedCornerPoints[1].y
                                )
                            element_norm_corners[2] =
                                NormPoint(
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[2].x,
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[2].y
                                )
                            element_norm_corners[3] =
                                NormPoint(
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[3].x,
                                    lineElements[lineElements.size - 1].normalizedCornerPoints[3].y
                                )
                            val mergedLine = Line(bounds, element_norm_corners)
                            // item contains merged text
                            val fullText = StringBuilder()
                            for (elemItem in lineElements) {
                                fullText.append(elemItem.text)
                            }
                            mergedLine.text = fullText.toString()
                            mergedLine
                        }
                    // 3. append line and its elements
                    blocks.verticalLines.add(mergedLine)
                    verticalTextLinesElements.addAll(lineElements)
                }
            }
            // The callback runs before countDown, so a thread waiting on the latch resumes only
            // after blocks has been delivered.
            callback.invoke(blocks)
            latch.countDown()
        }
        // This lambda delivers null instead of Blocks and also counts down, so whichever of the
        // two lambdas runs releases one count of the latch.
        task.c {
            callback.invoke(null)
            latch.countDown()
        }
    }

    /**
     * Only recognizer is closed; no latch passed to detectImageAndAnswerSingle is counted down
     * here.
     */
    override fun close() {
        recognizer.close()
    }
}
