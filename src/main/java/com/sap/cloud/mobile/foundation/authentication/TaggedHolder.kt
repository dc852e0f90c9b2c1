/*
 * TaggedHolder keeps one mutable `value` whose runtime type depends on how it was built. Each
 * method casts `value` to the type it needs: a ByteCharBuffer for JSON text, a
 * ByteArrayOutputStream for binary writes, a DeviceUserManager for schema callbacks, a
 * ToolbarBarController for menu callbacks, a Ref.BooleanRef for SQLCipher key hooks, a
 * ConnectivityManager for network type and an ActionCallback for upload timestamps. A caller must
 * build the holder with the value its chosen methods expect, because a mismatched call fails on
 * the cast. JSON output flows from writeJsonElement through writeJsonString and writeRaw down to
 * writeChar. The top-level helpers supply the SQL text, the reflective application lookup, the
 * audio attributes and URL parsing used by the constructors and callbacks.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.Application
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.dynatrace.agent.common.connectivity.NetworkType
import com.google.android.gms.internal.mlkit_vision_document_scanner.U4_2
import com.sap.cloud.mobile.fiori.formcell.PlatformCompat
import com.sap.cloud.mobile.fiori.toolbar.FioriCollapsingToolbar
import com.sap.cloud.mobile.foundation.securestore.SchemaCallback
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import com.sap.cloud.mobile.foundation.user.DeviceUserManager
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import actionbar.ToolbarBarController
import callback.ActionCallback
import checks.Bounds
import common.Tagged
import compat.AudioApi32
import app.json.JsonArray2
import app.json.JsonElement
import app.json.JsonObject3
import app.json.JsonPathString
import app.json.JsonString
import logging.PropertyContext
import markdown.ParserBlock
import media.AudioSettings
import menu.MenuCallback
import menu.MenuModel
import network.NetworkDataHolder
import org.bouncycastle.util.Encodable
import platform.DeviceInfo
import retry.RetryInfo
import upload.UploadRequest
import odata.support.ByteCharBuffer
import odata.support.StringUtils

import java.io.ByteArrayOutputStream
import java.lang.reflect.InvocationTargetException
import java.util.Stack
import java.util.zip.CRC32
import java.util.zip.GZIPOutputStream

import kotlin.jvm.internal.Ref

import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One instance can serve any of the four callback interfaces, but only the methods that match what
 * `value` holds will work on it.
 */
class TaggedHolder : SQLiteDatabaseHook, SchemaCallback, MenuCallback,
    Tagged {
    /**
     * Fixed at construction; after that only toString reads it, to decide whether to print the
     * text buffer.
     */
    val kind: Int
    /**
     * The only state shared by all methods; it is reassigned through `b` and cast afresh on every
     * use.
     */
    var value: Any? = null

    /** The value, under the name the OData provider's cells use. */
    var b: Any?
        get() = value
        set(v) { value = v }

    // For TaggedHolder(Int)
    constructor(kind: Int) {
        // Kind 20 starts with an empty Stack, and kind 27 with a
        // ByteArrayOutputStream for the byte writers. Any other kind gets the initial application,
        // or null when the reflective lookup fails.
        this.kind = kind
        // Kinds 20 and 27 get fresh containers here; the ByteArrayOutputStream is what
        // writeIntBigEndian, writeBytes and writeEncoded cast to.
        this.value = when (kind) {
            20 -> Stack<Any?>()
            27 -> ByteArrayOutputStream()
            else -> loadInitialApplication()
        }
    }

    // For TaggedHolder(Int, Any?)
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Leaves `value` null; the Boolean only tells this overload apart from the (Int, Any?) one.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // For TaggedHolder(NetworkDataHolder)
    constructor(value: NetworkDataHolder) : this(kind = 15, value = value)

    // For TaggedHolder(Application)
    constructor(application: Application) : this(
        kind = 6,
        value = application.getSystemService("connectivity") as? ConnectivityManager
    )

    // For TaggedHolder(AudioSettings)
    constructor(value: AudioSettings) : this(kind = 24, value = buildAudioAttributes(value))

    // For TaggedHolder(String)
    constructor(value: String) : this(kind = 1, value = parseUrlOrNull(value))

    fun writeJsonString(value: String) {
        writeChar('"')
        value.forEach { char ->
            when {
                // The quote and backslash tests must come before the printable-range test, since
                // both characters fall inside that range and would otherwise be written unescaped.
                char == '"' -> { writeChar('\\'); writeChar('"') }
                char == '\\' -> { writeChar('\\'); writeChar('\\') }
                // `&&` binds tighter than `||`, so this reads as (space..0x7E) or above 0x9F.
                char >= ' ' && char < '\u007f' || char > '\u009f' -> writeChar(char)
                char == '\u0008' -> { writeChar('\\'); writeChar('b') }
                char == '\u000c' -> { writeChar('\\'); writeChar('f') }
                char == '\n' -> { writeChar('\\'); writeChar('n') }
                char == '\r' -> { writeChar('\\'); writeChar('r') }
                char == '\t' -> { writeChar('\\'); writeChar('t') }
                else -> {
                    writeChar('\\')
                    writeChar('u')

                    // Four hex digits, most significant first
                    val codePoint = char.code
                    val lowest = codePoint % 16
                    val rest = codePoint / 16
                    val third = rest % 16
                    val high = rest / 16
                    val second = high % 16
                    // A Char code is at most 0xFFFF, so high / 16 never exceeds 15 and fits in one
                    // digit.
                    writeChar(StringUtils.hexDigit(high / 16))
                    writeChar(StringUtils.hexDigit(second))
                    writeChar(StringUtils.hexDigit(third))
                    writeChar(StringUtils.hexDigit(lowest))
                }
            }
        }
        writeChar('"')
    }

    /**
     * Creates both tables for a new store; both statements use IF NOT EXISTS, so running them
     * again does no harm.
     */
    override fun onCreate(db: SecureDatabase) {
        db.execSql(SQL_CREATE_USER_TABLE)
        db.execSql(SQL_CREATE_USER_HISTORY_TABLE)
    }

    /**
     * A version-1 store gets the user_detail column added first. Every path then creates the
     * history table, which is skipped if it already exists. `value` must be a DeviceUserManager.
     */
    override fun onUpgrade(db: SecureDatabase, oldVer: Int) {
        if (oldVer == 1) { // upgrade from version 1 - add user_detail column
            db.execSql(SQL_UPGRADE_1_2_USER_TABLE)
            db.execSql(SQL_CREATE_USER_HISTORY_TABLE)
        } else {
            db.execSql(SQL_CREATE_USER_HISTORY_TABLE)
        }
        // Set for databases older than version 3
        (value as DeviceUserManager).storeLocked = oldVer < 3
    }

    /**
     * Always returns false, so the selection is reported as not handled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * If the overflow menu is showing, it reports the panel closed and stops. Otherwise it opens
     * the menu only when onPreparePanel agrees, so a false result there leaves it unopened.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val it = value as ToolbarBarController
        val overflowShowing = it.decorToolbar.toolbar.isOverflowMenuShowing()
        val windowCallback = it.windowCallback
        // 108 is the support action bar feature id
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun preKey(db: SQLiteConnection) {
        // Nothing to do before the key is applied
    }

    override fun postKey(db: SQLiteConnection) {
        try {
            db.executeRaw("PRAGMA cipher_migrate", arrayOf<Any>(), null)
        } catch (e: Exception) {
            // Migration failed: clear the flag
            (value as Ref.BooleanRef).element = false
        }
    }

    /**
     * The sink for all text output; it requires `value` to be a ByteCharBuffer, typically the
     * kind-17 holder that toString prints.
     */
    fun writeChar(value: Char) {
        (this.value as ByteCharBuffer).appendChar(value)
    }

    /**
     * Dispatches on the element's kind number. Null writes the bare literal, kinds 1 and 2 write
     * their own toString, 3 is a string, 4 an array and 5 an object. Any other kind throws
     * UndefinedException.
     */
    fun writeJsonElement(value: JsonElement?) {
        if (value == null) {
            writeRaw("null")
        } else {
            when (value.kind()) {
                1, 2 -> {
                    writeRaw(value.toString())
                }
                3 -> {
                    // A kind-3 element that is not a JsonString is rejected with a cast error
                    // naming the expected type.
                    val stringElement = if (value is JsonString) {
                        value
                    } else {
                        throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.json.JsonString")
                    }

                    // Path strings are written raw, without quoting or escaping, unlike plain
                    // strings.
                    if (stringElement is JsonPathString) {
                        writeRaw(stringElement.toString())
                    } else {
                        writeJsonString(stringElement.getContent())
                    }
                }

                4 -> {
                    val arrayElement = if (value is JsonArray2) {
                        value
                    } else {
                        throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.json.JsonArray")
                    }

                    writeChar('[')
                    val size = arrayElement.size()
                    // The `first` flag puts commas only between items: three items give [a,b,c]
                    // and an empty array gives [].
                    var first = true
                    for (index in 0 until size) {
                        val item = arrayElement.get(index)
                        if (first) {
                            first = false
                        } else {
                            writeChar(',')
                        }
                        writeJsonElement(item)
                    }
                    writeChar(']')
                }

                5 -> {
                    val objectElement = if (value is JsonObject3) {
                        value
                    } else {
                        throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.json.JsonObject")
                    }

                    writeChar('{')
                    // Entries are written in the order sortedEntries returns them. Each key goes
                    // through writeJsonString, so keys are quoted and escaped like values.
                    val entries = objectElement.sortedEntries()
                    val count = entries.size()
                    var first = true
                    for (index in 0 until count) {
                        val entry = entries.getEntry(index)
                        val key = entry.key
                        val jsonElement = entry.value
                        if (first) {
                            first = false
                        } else {
                            writeChar(',')
                        }
                        writeJsonString(key)
                        writeChar(':')
                        writeJsonElement(jsonElement)
                    }
                    writeChar('}')
                }
                else -> throw UndefinedException()
            }
        }
    }

    /**
     * Appends the text unescaped; callers use it only for text that is already valid JSON.
     */
    fun writeRaw(value: String) {
        value.forEach { char ->
            (this.value as ByteCharBuffer).appendChar(char)
        }
    }

    /**
     * ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so the shifts emit the most
     * significant byte first: 0x01020304 gives 01 02 03 04.
     */
    fun writeIntBigEndian(value: Int) {
        (this.value as ByteArrayOutputStream).write(value ushr 24)
        (this.value as ByteArrayOutputStream).write(value ushr 16)
        (this.value as ByteArrayOutputStream).write(value ushr 8)
        (this.value as ByteArrayOutputStream).write(value)
    }

    /**
     * The checked exception of OutputStream.write is rethrown as a RuntimeException with the same
     * message and cause.
     */
    fun writeBytes(value: ByteArray) {
        try {
            (this.value as ByteArrayOutputStream).write(value)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Writes the object's encoded form; a failure in getEncoded is wrapped the same way as in
     * writeBytes.
     */
    fun writeEncoded(encodable: Encodable) {
        try {
            (this.value as ByteArrayOutputStream).write(encodable.getEncoded())
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Builds a gzip-compressed POST with an octet-stream body and an accept-encoding header. The
     * endpoint URL gets these query parameters: cy, pr only for high priority, bc, co, st, rc and
     * rr when retrying, and si when a server id is set. `value` must be an ActionCallback that
     * returns a Number.
     */
    fun buildCompressedRequest(uploadRequest: UploadRequest): okhttp3.Request {
        // `use` closes the writer, which closes the GZIP stream and writes its trailer before
        // toByteArray runs; reading the bytes earlier would give a truncated archive.
        val requestBytes = ByteArrayOutputStream().also { byteOutput ->
            GZIPOutputStream(byteOutput)
                .bufferedWriter()
                .use { it.write(uploadRequest.payload as String) }
        }.toByteArray()

        val mediaType = "application/octet-stream".toMediaType()
        // Header names and values, alternating
        val namesAndValues = ArrayList<String>(20)
        namesAndValues.add("accept-encoding")
        namesAndValues.add("gzip".trim())

        val length = requestBytes.size
        // The offset is 0 and the count is the full size, so the check covers the whole compressed
        // array.
        Bounds.checkOffsetAndCount(requestBytes.size, 0, length)
        val requestBody = requestBytes.toRequestBody(mediaType, 0, length)

        val endpoint = uploadRequest.endpoint as com.dynatrace.agent.storage.db.a_2
        val endpointUrl = endpoint.b
        val urlBuilder = endpointUrl.toHttpUrl().newBuilder()
        U4_2.a(urlBuilder, endpoint, (uploadRequest.communication as com.dynatrace.agent.communication.i).b.a)
        val priority = if (uploadRequest.highPriority) "high" else null
        // Only fetched here; it is invoked later, at the moment the st parameter is added.
        val currentTime = value as ActionCallback
        urlBuilder.b("cy", "event")
        if (priority != null) {
            urlBuilder.b("pr", priority)
        }
        val crc = CRC32()
        // The checksum covers the compressed bytes sent in the body, not the original payload
        // string.
        crc.update(requestBytes)
        urlBuilder.b("bc", crc.value.toString())
        urlBuilder.b("co", "gzip")
        urlBuilder.b("st", (currentTime.invoke() as Number).toLong().toString())
        // rc is added whenever retry info exists, and rr only when that retry also carries a
        // reason.
        val retryInfo = uploadRequest.retryInfo as RetryInfo?
        if (retryInfo != null) {
            urlBuilder.b("rc", retryInfo.count.toString())
            val reason = retryInfo.reason
            if (reason != null) {
                urlBuilder.b("rr", reason)
            }
        }
        val serverId = uploadRequest.serverId as Int?
        if (serverId != null) {
            urlBuilder.b("si", serverId.toString())
        }
        val url = U4_2.b(urlBuilder)

        val request = okhttp3.Request.Builder()
        request.method("POST", requestBody)
        request.headers(okhttp3.Headers.headersOf(*namesAndValues.toTypedArray()))
        request.url(url)
        return request.build()
    }

    /**
     * Fills the logging context from the Context in `value`. With a null context every app
     * property becomes an empty string. EXT_DIR is set only when external storage is mounted,
     * read-only or not: from Q on it uses the app-specific external directory, and before Q the
     * shared storage root.
     */
    fun putAppProperties(config: ch.qos.logback.core.Context) {
        val context = this.value as ContextWrapper?
        val dataDirPath = context?.filesDir?.absolutePath ?: ""

        (config as PropertyContext).putProperty("DATA_DIR", dataDirPath)
        val storageState = Environment.getExternalStorageState()
        var externalDirPath: String? = null
        if (Environment.MEDIA_MOUNTED == storageState || Environment.MEDIA_MOUNTED_READ_ONLY == storageState) {
            externalDirPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context?.let { it.getExternalFilesDir(null)?.absolutePath ?: "" } ?: ""
            } else {
                Environment.getExternalStorageDirectory()?.absolutePath ?: ""
            }
        }
        externalDirPath?.let { config.putProperty("EXT_DIR", it) }
        config.putProperty("PACKAGE_NAME", if (context != null) context.packageName else "")
        config.putProperty("VERSION_CODE", context?.let {
            try {
                // A missing package turns into an empty version code rather than an exception.
                it.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        } ?: "")
        config.putProperty("VERSION_NAME", context?.let {
            try {
                // A null versionName makes the let return null, and the trailing ?: turns that
                // into an empty string.
                it.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        } ?: "")
    }

    /**
     * Returns the paragraph parser's own content rather than a copy.
     */
    fun getBuilderBuffer(): CharSequence? {
        // Only returns the collected text when it is not empty
        val block = value as ParserBlock?
        if (block is org.commonmark.internal.ParagraphParser) {
            // Returns the parser's live content, so an empty paragraph and a non-paragraph block
            // both yield null.
            val content = block.contentString
            if (content.length != 0) {
                return content
            }
        }
        return null
    }

    fun resolveImageUrl(source: String?): String {
        var source2 = source
        val uri = Uri.parse("${(value as NetworkDataHolder).baseUrl}data-b360-direct-forward${source2 ?: ""}")
        val path = uri.path

        // If the image is coming from proxyImageServiceUI then extract the actual image source from URL query parameter
        source2 = if (path?.startsWith("/data-b360-direct-forward/ui/proxy-image-service-ui") == true) {
            uri.getQueryParameter("src")
        } else {
            source2
        }

        return source2.orEmpty()
    }

    /**
     * Returns NONE when there is no manager, no active network or no capabilities. Otherwise the
     * first match wins, in the order Wi-Fi, cellular, ethernet, so a network with both Wi-Fi and
     * cellular reports WIFI.
     */
    fun currentNetworkType(): NetworkType {
        val cm = this.value as ConnectivityManager? ?: return NetworkType.NONE

        val capabilities = cm.getNetworkCapabilities(
            cm.activeNetwork ?: return NetworkType.NONE
        )

        return when {
            capabilities == null -> NetworkType.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                NetworkType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                NetworkType.ETHERNET
            else -> NetworkType.OTHER
        }
    }

    /**
     * Only kind 17 prints its buffer's text; other kinds use the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            17 -> (value as ByteCharBuffer).toString()
            else -> super.toString()
        }
    }
}

/**
 * id is the primary key, and current and on_boarded must be set on every insert.
 */
private const val SQL_CREATE_USER_TABLE =
    "\n            CREATE TABLE IF NOT EXISTS users (id TEXT NOT NULL PRIMARY KEY, name TEXT, email TEXT, current INT NOT NULL, on_boarded INT NOT NULL, user_detail TEXT, crt_time INTEGER NOT NULL, last_upt_time INTEGER NOT NULL )\n        "

/**
 * ON CONFLICT REPLACE means inserting an existing user_id and pass_hash pair replaces that row
 * instead of failing.
 */
private const val SQL_CREATE_USER_HISTORY_TABLE =
    "\n           CREATE TABLE IF NOT EXISTS tbl_user_his (\n           user_id TEXT NOT NULL, \n           pass_hash TEXT NOT NULL, \n           crt_time INTEGER NOT NULL,\n           PRIMARY KEY(user_id, pass_hash) ON CONFLICT REPLACE);\n        "

/**
 * Existing rows get null in the new column.
 */
private const val SQL_UPGRADE_1_2_USER_TABLE =
    "\n            ALTER TABLE users ADD COLUMN user_detail TEXT DEFAULT null\n        "

/**
 * Calls the static getInitialApplication through reflection, so the receiver passed to invoke is
 * ignored. Only the four exceptions listed map to null.
 */
private fun loadInitialApplication(): ContextWrapper? = try {
    val cls = Class.forName("android.app.AppGlobals")
    cls.getDeclaredMethod("getInitialApplication")
        .invoke(cls) as ContextWrapper?
} catch (ignored: ClassNotFoundException) {
    null
} catch (ignored: NoSuchMethodException) {
    null
} catch (ignored: IllegalAccessException) {
    null
} catch (ignored: InvocationTargetException) {
    null
}

/**
 * The Q and S_V2 checks add extra builder settings on newer devices, in that order, on top of the
 * fixed base values.
 */
private fun buildAudioAttributes(settings: AudioSettings): AudioAttributes {
    val builder = AudioAttributes.Builder()
        .setContentType(0)
        .setFlags(0)
        .setUsage(1)
    val sdkInt = DeviceInfo.sdkInt
    if (sdkInt >= Build.VERSION_CODES.Q) {
        PlatformCompat.allowAudioCapture(builder)
    }
    if (sdkInt >= Build.VERSION_CODES.S_V2) {
        AudioApi32.configure(builder)
    }
    return builder.build()
}

/** The upload builder's name for OkHttp's addQueryParameter. */
private fun okhttp3.HttpUrl.Builder.b(name: String, value: String?) = addQueryParameter(name, value)

/**
 * toHttpUrl throws IllegalArgumentException on malformed input; that becomes null, so a kind-1
 * holder built from a bad string holds null.
 */
private fun parseUrlOrNull(value: String): okhttp3.HttpUrl? {
    return try {
        value.toHttpUrl()
    } catch (ignored: IllegalArgumentException) {
        null
    }
}
