package app.core

import odata.query.EdmTypeDescriptor
import odata.query.EdmTypeRegistry
import odata.query.YearMonthDuration

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log

import androidx.work.impl.WorkDatabase_Impl

import buffer.BufferFiles
import cct.CctEndpoint
import checks.Failures
import codec.CodecList
import components.ComponentCreator
import components.LazyValue
import encoder.EncodeOptions
import encoder.ResourceWriter
import encoding.PayloadEncoding
import gif.GifFrames
import gif.GifImage
import html.HtmlElement
import mapping.EntityMapper
import media.TrackFormat
import menu.MenuCallback
import menu.MenuModel
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import scanner.ScanClient
import scanner.ScanSettings
import selection.ContextSupplier
import subtitle.CueParser
import subtitle.ParserFactory
import transport.TransportHost

import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.internal.clearcut.U
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.TreeMap

import kotlin.math.max
import kotlin.math.min

import okio.ByteString

class CodecHelper(@JvmField val kind: Int) : CodecList, ModuleVersionPolicy, ComponentCreator, ResourceWriter, MenuCallback, com.bumptech.glide.load.resource.bitmap.m_2, com.google.gson.internal.ObjectConstructor<Any>, EntityMapper, ParserFactory {

    /**
     * Fixes kind at 15. TransportHost.initialize must run before getInstance so that the instance
     * exists to build the factory. The lazy value built with argument 0 is created only when JSON
     * is among the supported encodings, while the one built with argument 1 is always created.
     */
    constructor(context: Context, config: com.google.android.gms.internal.mlkit_common.g_2) : this(15) {
        val destination = CctEndpoint.instance
        TransportHost.initialize(context)
        val factory = TransportHost.getInstance().newFactory(destination)
        if (CctEndpoint.supportedEncodings.contains(PayloadEncoding("json"))) {
            LazyValue(com.google.android.gms.internal.mlkit_common.j(factory, 0))
        }
        LazyValue(com.google.android.gms.internal.mlkit_common.j(factory, 1))
    }

    /**
     * Fixes kind at 0, so create takes its ScanClient branch and toString uses the default.
     */
    constructor(impl: WorkDatabase_Impl) : this(0)

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

    /**
     * Returns the same value, 1, for every track format.
     */
    override fun getCueReplacementBehavior(format: TrackFormat): Int {

        return 1
    }

    /**
     * Reads the platform list directly, so index should lie in 0 until getCodecCount(); an index
     * outside that range is not checked here.
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo {

        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun d(bitmap: Bitmap, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {}

    override fun onOpenSubMenu(menu: MenuModel): Boolean {

        return false
    }

    /**
     * SOURCE tells Glide to cache the original data unchanged rather than a transformed resource.
     */
    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {

        return EncodeStrategy.SOURCE
    }

    /**
     * The remote version wins: if it is nonzero, selection becomes 1 and the local version is
     * never read. Otherwise a nonzero local version gives selection -1. For example, remote 0 and
     * local 3 give -1. If both are 0, selection keeps ContextSupplier's default.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ContextSupplier {
        val result = ContextSupplier()
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) result.selection = 1 else {
            result.localVersion = versions.getLocalVersion(context, moduleId)
            if (result.localVersion != 0) result.selection = -1
        }
        return result
    }

    /**
     * Only the exact pair "secure-playback" with "video/avc" reports support; capabilities plays
     * no part in the answer.
     */
    override fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun i() {}

    /**
     * data must be a resource whose get() yields a GifImage; any other type throws
     * ClassCastException, which is not caught. The read-only buffer view shares the decoder's
     * bytes but has its own position, so writing it out leaves the decoder's buffer position
     * untouched. Only an IOException is turned into false, with a warning logged only when WARN is
     * enabled for the tag.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val image = (data as com.bumptech.glide.load.engine.u_2<*>).get() as GifImage
        return try {
            BufferFiles.toFile((image.state.frameLoader as GifFrames).decoder.data.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Throws for every format; because supportsFormat returns false for all formats, callers are
     * expected to check it first.
     */
    override fun createParser(format: TrackFormat): CueParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }
    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }

    /**
     * The entity must be the cost-center metadata type or the cast throws. A null key or name
     * becomes "", so the mapped object never holds null in either field.
     */
    override fun map(entity: Any): Any {
        val item = entity as com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenter
        return model.CostCenter(
            StringValues.valueOfNullable(item.getPropertyValue(com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenter.costCenterKey))
                ?: "", StringValues.valueOfNullable(item.getPropertyValue(com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenter.costCenterNameKey))
                ?: ""
        )
    }

    override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * Kind 5 does one container lookup and then returns a new instance. Every other kind,
     * including 0 and 15 from the secondary constructors, builds a ScanClient from three lookups,
     * and each is cast so that a wrong registration throws ClassCastException.
     */
    override fun create(container: com.dynatrace.agent.storage.db.d_2): Any {
        return when (kind) {
            5 -> {
                container.a(com.google.mlkit.common.sdkinternal.a_2::class.java)
                com.google.mlkit.common.sdkinternal.b_2()
            }
            else -> ScanClient(
                container.a(ScanSettings::class.java) as ScanSettings,
                container.a(com.google.mlkit.common.sdkinternal.d_2::class.java) as com.google.mlkit.common.sdkinternal.d_2,
                container.a(com.google.mlkit.common.sdkinternal.g_2::class.java) as com.google.mlkit.common.sdkinternal.g_2
            )
        }
    }

    /**
     * Returns a new TreeMap on each call. Keys must be mutually comparable, or a put throws
     * ClassCastException.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }


    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    /**
     * Kind 18 serialises this object's fields through a new Gson instance; every other kind falls
     * back to the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> com.google.gson.Gson().toJson(this)
            else -> super.toString()
        }
    }

    companion object {
        // Piecewise-linear lookup of |progressFraction| in the curve; the sign is applied to the result.
        @JvmStatic
        fun interpolateCurve(progressFraction: Float, curveFractions: FloatArray, curveValues: FloatArray): Float {
            val toInterpolate = Math.abs(progressFraction)
            val sign = Math.signum(progressFraction)
            // binarySearch requires curveFractions to be sorted ascending, and curveValues must be
            // at least as long. An exact hit returns that value with the input's sign.
            val index = Arrays.binarySearch(curveFractions, toInterpolate)
            if (index >= 0) return sign * curveValues[index]
            // inf is the insertion point, meaning the first fraction larger than the input, and
            // sup is the point just below it.
            val inf = -(index + 1)
            val sup = inf - 1
            // Past the last point, the result extrapolates along the line from the origin through
            // the last point and uses the signed input directly. For example, last point (0.8,
            // 0.4) and input -1 give 0.5 * -1 = -0.5. A last fraction of 0 yields 0, which avoids
            // a division by zero.
            if (sup >= curveFractions.size - 1) {
                val fraction = curveFractions[curveFractions.size - 1]
                val value = curveValues[curveFractions.size - 1]
                return if (fraction == 0f) 0f else (value / fraction) * progressFraction
            }
            val infFraction: Float
            val infValue: Float
            val supFraction: Float
            val supValue: Float
            // Below the first point, interpolation runs from (0, 0). For example, fractions [0.5,
            // 1], values [0.2, 1] and input 0.25 give index -1, then t = 0.5 and a result of 0.1.
            if (sup == -1) {
                infFraction = 0f
                infValue = 0f
                supFraction = curveFractions[0]
                supValue = curveValues[0]
            } else {
                infFraction = curveFractions[sup]
                supFraction = curveFractions[inf]
                infValue = curveValues[sup]
                supValue = curveValues[inf]
            }
            // Equal bounds give t = 0 instead of dividing by zero. Between points, fractions [0.2,
            // 0.6], values [0.1, 0.5] and input -0.4 give inf 1, sup 0, t 0.5, value 0.3, and a
            // signed result of -0.3.
            val tMax = if (infFraction == supFraction) 0f else (toInterpolate - infFraction) / (supFraction - infFraction)
            val t = max(0f, min(1f, tMax))
            val result = infValue + t * (supValue - infValue)
            return result * sign
        }

        @JvmStatic
        fun registerDataType(registry: EdmTypeRegistry, descriptor: EdmTypeDescriptor) {
            // A code may be registered once only. On reuse, the message names the code and both
            // descriptor names, and the NullPointerException is thrown if Failures.fail returns,
            // so the registry keeps the first descriptor.
            val code = descriptor.code
            val existing = registry.lookup(code)
            val number = code
            if (existing != null) {
                Failures.fail(Failures.concatAll(Failures.concat("DataType code (", number.toString()), ") was used twice (", existing.name, ", ", descriptor.name, ")."))
                throw NullPointerException()
            }
            registry.byCode.put(code, descriptor)
        }

        @JvmStatic fun hexToByteString(s: String): ByteString {
            // An odd length throws IllegalArgumentException. Each pair of characters forms one
            // byte, with the first character's value shifted into the high four bits and the
            // second's added below it, so 6 characters give 3 bytes.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = okio.internal.b_2.a(s[i * 2]) shl 4
                val d2 = okio.internal.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic fun utf8ToByteString(c: String): ByteString {
            // This is the UTF-8 encoding, so one non-ASCII character can take several bytes; "é"
            // becomes 2 bytes.
            val bytes = c.toByteArray(Charsets.UTF_8)
            val string = ByteString(bytes)
            string.c = c
            return string
        }

        @JvmStatic
        fun createDuration(sign: Int, year: Int, month: Int): DurationValue {
            // sign must be -1, 0 or 1, and year and month must not be negative. Each violation
            // calls Failures.fail and then throws NullPointerException.
            if (sign !in -1..1) {
                Failures.fail("/Users/home/builder/data/jenkins/prod-build7010/w/mobile-odata-core-framework/mobile-com.example.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/YearMonthDuration.xs:71:9")
                throw NullPointerException()
            }
            // A zero duration is normalised to sign 0, so (-1, 0, 0) stores sign 0. Months are not
            // folded into years, so (1, 0, 14) keeps 14 months.
            val sign1 = if (year == 0 && month == 0) 0 else sign
            if (year < 0) {
                Failures.fail("/Users/home/builder/data/jenkins/prod-build7010/w/mobile-odata-core-framework/mobile-com.example.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/YearMonthDuration.xs:77:9")
                throw NullPointerException()
            }

            if (month < 0) {
                Failures.fail("/Users/home/builder/data/jenkins/prod-build7010/w/mobile-odata-core-framework/mobile-com.example.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/YearMonthDuration.xs:78:9")
                throw NullPointerException()
            }
            val yemo = DurationValue().apply {
                this.months = month
                this.years = year
                this.sign = sign1.toByte()
            }
            return yemo
        }

        // Parses "[-]P<n>" or "[-]P<years>Y[<months>M]"; returns null when the text cannot be parsed.
        @JvmStatic fun parseDuration(text: String): DurationValue? {
            try {
                val cursor = U(1)
                cursor.c = 0
                cursor.b = text
                val sign = if (cursor.c('-')) -1 else 1
                cursor.b('P')
                // The first number read is treated as months. If 'Y' follows, that number moves to
                // years and second becomes months; second stays 0 when nothing remains after the
                // 'Y'. So "P14" gives 14 months and "-P1Y2M" gives sign -1, 1 year and 2 months.
                var months = cursor.e()
                var years = 0
                if (cursor.c('Y')) {
                    var second = 0
                    if (cursor.c < cursor.b.length) {
                        second = cursor.e()
                        cursor.b('M')
                    }
                    years = months
                    months = second
                }
                cursor.a()
                return createDuration(sign, years, months)
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic fun htmlElementText(element: HtmlElement): String? {
            // The tag name is compared case-sensitively. An img uses its alt text, falling back to
            // U+FFFC, the object replacement character, when alt is missing or empty. An iframe
            // gives a non-breaking space, and any other tag gives null.
            val c = element.tagName as String
            if ("br" == c) {
                return "\n"
            } else if ("img" == c) {
                val s = element.attributes()["alt"] as String?
                return if (s == null || s.length == 0) "\uFFFC" else s
            } else if ("iframe" == c) {
                return "\u00A0"
            }
            return null
        }
    }
}
