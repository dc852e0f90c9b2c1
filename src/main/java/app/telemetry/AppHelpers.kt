/*
 * Implements a set of small callback and factory interfaces in one class, and holds static helpers
 * in its companion. The instance methods are mostly independent: they log profile-installer
 * results, wrap component factories, turn two kinds of recognized-text results into TextLineRect,
 * navigate to a web view, and return fresh empty collections. The kind passed to the primary
 * constructor only matters in i. The companion offers a binary search over a sorted
 * newline-separated rule list, display size reading, query function registration and lookup in
 * shared name and code maps, and clock-time formatting.
 */
package app.telemetry

import android.graphics.Point
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.internal.mlkit_vision_barcode.S7_2
import com.google.android.gms.internal.mlkit_vision_common.WebViewDirections
import com.google.android.gms.internal.mlkit_vision_text_common.B_2
import com.google.android.gms.internal.mlkit_vision_text_common.C7_2
import com.google.android.gms.internal.mlkit_vision_text_common.I_2
import com.google.android.gms.internal.mlkit_vision_text_common.O7_2
import com.google.android.gms.internal.mlkit_vision_text_common.s6_2
import com.google.android.gms.internal.mlkit_vision_text_common.zzbk
import com.google.firebase.components.ComponentRegistrar
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.foundation.common.n_2
import components.ComponentSpec
import components.InstanceFactory
import components.RegistrarProcessor
import creation.Creator
import display.DisplayInfo
import display.DisplayInfoBuilder
import factories.WrappedFactory
import geometry.BoxUtils
import links.UriNavigator
import mapping.Mapper
import media.ClickListenerAdapter
import media.SeekTable
import media.TrackSink
import model.HostContext
import model.Registry
import odata.QueryFunction
import odata.QueryFunctionCodeMap
import odata.QueryFunctionNameMap
import odatacore.CastErrors
import options.CategoryOptions
import ui.text.TextLineRect
import textrecognition.RecognizerProvider
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

/**
 * kind is read only by i: 18 takes the O7_2 branch, and any other value takes the s6_2 branch.
 */
class AppHelpers(val kind: Int) : Mapper, RegistrarProcessor, ClickListenerAdapter, InstanceFactory, CategoryOptions,
    androidx.profileinstaller.b_2, UriNavigator, com.google.gson.internal.h_2, C7_2, Creator {

    /**
     * With kind 9, i takes the s6_2 branch; the Registry and state objects created here are not
     * stored.
     */
    constructor() : this(9) {
        Registry(8)
        mutableStateOf(null)
    }

    /**
     * Neither context nor manager is kept; kind is fixed at 6.
     */
    constructor(context: HostContext, manager: FragmentManager) : this(6)

    /**
     * Returns a new list with the same order and size as registrar.components. A component with a
     * null name is passed through as is. A named one is rebuilt with every field copied except its
     * factory, which becomes a WrappedFactory holding kind 7, the name and the original component.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<ComponentSpec>()
        for (component in registrar.components as List<ComponentSpec>) {
            var result = component
            val name = component.name
            if (name != null) {
                // Wrap the factory of every named component
                val factory = WrappedFactory(7, name, component)
                result = ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(result)
        }
        return list
    }

    /**
     * Identity mapping: the input is returned unchanged, including null.
     */
    override fun apply(input: Any?): Any? {
        return input
    }

    /**
     * Any code not listed, such as 9, logs an empty label.
     */
    override fun b(id: Int, costs: Serializable?) {
        val label = when (id) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6 to 8 log at error level with costs as the attached throwable, so costs must be
        // null or a Throwable or the cast throws. All other codes log at debug level with no
        // throwable.
        if (id == 6 || id == 7 || id == 8) {
            Log.e("ProfileInstaller", label, costs as Throwable?)
        } else {
            Log.d("ProfileInstaller", label)
        }
    }

    override fun navigate(fragment: Fragment, uri: Uri) {
        // The uri goes to toWebView as its string form, together with two fixed numbers.
        S7_2.a(fragment).p(WebViewDirections.toWebView(2132018414, 8, uri.toString()))
    }

    /**
     * Each call returns a new empty mutable list, so callers never share state.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    /**
     * This class offers no seek-table, track or end-of-tracks support; calling any of these three
     * methods throws.
     */
    override fun onSeekTable(seekTable: SeekTable) {
        throw UnsupportedOperationException()
    }

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Both branches build a TextLineRect from text, box, corner points and language. The element
     * must be an O7_2 when kind is 18 and an s6_2 otherwise, or the cast throws
     * ClassCastException.
     */
    override fun i(element: Any?): Any? {
        if (kind == 18) {
            val textResult = element as O7_2
            val text = textResult.a
            val language = textResult.d
            val box = textResult.b
            val points = textResult.c
            val line = TextLineRect(text, box, points, language)
            val symbols = textResult.g
            // A null symbol list is replaced by an empty one before the call; the return value is
            // not used.
            B_2.a(symbols ?: ArrayList<Any?>(), n_2(18))
            return line
        } else {
            val apiText = element as s6_2
            // In this branch the box is computed from the corner points rather than read directly.
            val points = BoxUtils.cornerPoints(apiText.b)
            val data = apiText.d
            // When I_2.b is true, key becomes an empty string and recordId becomes "und".
            val key = if (I_2.b(data)) "" else data
            val box = BoxUtils.boundingBox(points)
            val status = apiText.f
            val recordId = if (I_2.b(status)) "und" else status
            zzbk.r()
            return TextLineRect(key, box, points, recordId)
        }
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun createInstance(container: com.dynatrace.agent.storage.db.d_2): Any {
        // The fetched g_2 is only cast, not kept; a different type throws before any provider is
        // made.
        container.a(com.google.mlkit.common.sdkinternal.g_2::class.java) as com.google.mlkit.common.sdkinternal.g_2
        return RecognizerProvider()
    }

    /**
     * LinkedHashSet keeps insertion order and ignores duplicate adds.
     */
    override fun r(): Any {
        return LinkedHashSet<Any?>()
    }

    override fun track(id: Int, type: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    companion object {

        /**
         * Binary search for the given labels in a sorted, newline-delimited list of rules.
         * Returns the matching rule or null.
         */
        @JvmStatic
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets, not line numbers. bytes must hold lines that each end
            // in a newline, and each label must be non-empty, or the scans index past an array.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Move back to the newline before the middle entry
                var newline = (low + high) / 2
                // Stopping at -1 handles the first line, which has no newline before it; start
                // then becomes 0.
                while (newline > -1 && bytes[newline] != '\n'.code.toByte()) {
                    newline--
                }
                val start = newline + 1
                var offset = 1
                while (bytes[start + offset] != '\n'.code.toByte()) {
                    offset++
                }
                val lineEnd = start + offset
                val lineLength = lineEnd - start

                var currentLabel = labelIndex
                var expectDot = false
                var byteIndex = 0
                var lineIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][byteIndex].toInt() and 0xff
                    }
                    // Bytes are compared unsigned, with a dot inserted between labels. For
                    // example, labels ["a","b"] against line "a.b" match byte for byte until
                    // lineIndex reaches 3.
                    compareResult = labelByte - (bytes[start + lineIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineIndex++
                    byteIndex++
                    if (lineIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != byteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // -1 offsets the increment that the dot comparison makes, so the next label
                    // starts at byte 0.
                    byteIndex = -1
                }

                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // On a full prefix match, the lengths still left decide the order. For "a.b"
                    // both remaining counts are 0, so the line is returned. For line "a" the line
                    // has 0 bytes left and the labels have 1, so the search moves right.
                    val lineBytesLeft = lineLength - lineIndex
                    var labelBytesLeft = labels[currentLabel].size - byteIndex
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(bytes, start, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // Reached when the line sorts after the labels: either a byte mismatch is
                // negative, or the labels ran out first.
                high = newline
            }
            return null
        }

        @JvmStatic
        fun getDisplayInfo(display: Display, orientation: Int): DisplayInfo {
            val builder = DisplayInfoBuilder()
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            // Real metrics and size include areas such as system bars.
            builder.density = metrics.density
            builder.densityDpi = metrics.densityDpi
            val point = Point()
            display.getRealSize(point)
            val rotation = display.rotation
            // Swap the sides when the rotation does not match the requested orientation
            if (if (orientation == 2) rotation == 0 || rotation == 2 else orientation == 1 && (rotation == 1 || rotation == 3)) {
                builder.width = Math.max(point.x, point.y)
                builder.height = Math.min(point.x, point.y)
            } else {
                builder.width = Math.min(point.x, point.y)
                builder.height = Math.max(point.x, point.y)
            }
            return DisplayInfo(builder)
        }

        @JvmStatic
        fun forName(name: String): QueryFunction {
            val byName = QueryFunction.byName
            // The exact name is tried first, then the Locale.ROOT lower-case form. For example, a
            // function put as "toLower" is found for "ToLower" through its "tolower" key.
            val found = byName.map.get(name)
            var lowerMatch: QueryFunction? = null
            var result: QueryFunction?
            if (found != null) {
                if (found !is QueryFunction) {
                    throw CastErrors.cannotCast(found, "com.sap.cloud.mobile.kotlin.odata.QueryFunction")
                }
                result = found
            } else {
                result = null
            }
            if (result == null) {
                // Retry with the lower case name
                val lowerName = name.lowercase(Locale.ROOT)
                val foundLower = byName.map.get(lowerName)
                if (foundLower != null) {
                    if (foundLower !is QueryFunction) {
                        throw CastErrors.cannotCast(foundLower, "com.sap.cloud.mobile.kotlin.odata.QueryFunction")
                    }
                    lowerMatch = foundLower
                }
                result = lowerMatch
            }
            if (result == null) {
                // 29 is the length of the message prefix, so the first argument is the full
                // message length; for example, "abs" gives 32.
                throw MetadataUtils.queryException(name.length + 29, "Unknown query function name: ", name)
            }
            return result
        }

        @JvmStatic
        fun register(
            byCode: QueryFunctionCodeMap,
            byName: QueryFunctionNameMap,
            code: Int,
            name: String,
            displayName: String?,
            minArgs: Int,
            maxArgs: Int
        ) {
            // Delegates unchanged to put.
            put(byCode, byName, code, name, displayName, minArgs, maxArgs)
        }

        /**
         * Registers a query function under its code and under its name as given, in lower case and in upper case.
         */
        @JvmStatic
        fun put(
            byCode: QueryFunctionCodeMap,
            byName: QueryFunctionNameMap,
            code: Int,
            name: String,
            displayName: String?,
            minArgs: Int,
            maxArgs: Int
        ) {
            // A null displayName falls back to the name.
            val shownName = displayName ?: name
            val function = QueryFunction()
            function.maxArgs = maxArgs
            function.code = code
            function.displayName = shownName
            function.minArgs = minArgs
            function.name = name
            // A later put that produces the same keys replaces the earlier function under those
            // keys. Locale.ROOT keeps the case mapping independent of the device language.
            byName.map.set(name, function)
            val locale = Locale.ROOT
            val lowerName = function.name.lowercase(locale)
            byName.map.set(lowerName, function)
            val upperName = function.name.uppercase(locale)
            byName.map.set(upperName, function)
            byCode.map.set(code, function)
        }

        @JvmStatic
        fun formatTime(msec: Long): String {
            // A new formatter is built on each call, so no instance is shared between calls. Only
            // the time of day is kept, in the default time zone, with the date dropped. For
            // example, msec 0 in a UTC zone gives "00:00:00:000".
            val formatRepeat: DateFormat = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())
            val replaceValue = Date()
            replaceValue.time = msec
            return formatRepeat.format(replaceValue)
        }
    }
}
