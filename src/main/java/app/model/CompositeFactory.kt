/*
 * Gathers many unrelated interface implementations into one object. Most camera, seeking and
 * extractor members are stubs that do nothing or return an already-completed future, while the
 * subtitle members map a format's MIME type to a parser. The version, SQLite and startup members
 * hand their work to ModuleVersions, FrameworkSQLiteOpenHelper and the shared StartupClock fields.
 * The [kind] field only chooses branches in provide and toString. The companion keeps an
 * Okio-style watchdog queue: scheduleTimeout inserts nodes in deadline order and awaitTimeout
 * removes expired ones, and both work on the shared AsyncTimeout.head list and its condition.
 */
package app.model

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import camera.CameraConfig
import camera.CameraControlHandler
import camera.SessionConfigBuilder

import request.Descriptor

import seeking.StreamSeeker

import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock

import androidx.compose.runtime.U
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import sqlite.SqliteOpenHelper
import app.database2.SqliteOpenHelperConfig
import sqlite.SqliteOpenHelperFactory

import com.dynatrace.agent.storage.db.d_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.internal.ObjectConstructor

import components.ComponentProvider
import errors.CastErrors
import functions.Transformer
import futures.CleanerLoop
import futures.FutureUtils
import futures.ImmediateFuture

import media.Format

import modules.ModuleVersions
import modules.VersionSource
import modules.WatchdogThread

import odata.query.ComplexType
import odata.query.TypeProperties
import odata.query.EntityType
import odata.query.ValueList
import odata.query.UnsignedShortValue

import okio.AsyncTimeout

import parsers.ParserSettings
import parsers.PgsParser
import parsers.WebvttParser

import sdk.SdkComponent
import startup.StartupTask

import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory

import tasks.CleanupAction
import timing.StartupClock

import dvb.DvbParser
import webvtt.Mp4WebvttParser
import tx3g.Tx3gParser
import ssa.SsaParser
import subrip.SubripParser
import ttml.TtmlParser

import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements several unrelated callback interfaces; [kind] selects the behaviour
 * where the implementations differ.
 */
class CompositeFactory(
    val kind: Int
) : CameraControlHandler,
    StreamSeeker,
    VersionSource, Transformer,
    SqliteOpenHelperFactory,
    ComponentProvider,
    ObjectConstructor<Any>,
    Saver<Any?, Any>,
    StartupTask, SubtitleParserFactory {

    /**
     * Ignores all four arguments and always sets kind to 18, so objects made this way serialize
     * themselves with Gson in toString.
     */
    constructor(name: String, descriptor: Descriptor, settings: ParserSettings, items: ArrayList<*>) : this(18)

    /**
     * Reports focus and metering as finished: the future is already complete with a new c_2, so
     * callers never wait.
     */
    override fun startFocusAndMetering(action: androidx.camera.core.w_2): ListenableFuture<*> {
        return FutureUtils.immediateFuture(com.sap.cloud.mobile.foundation.common.c_2())
    }

    /**
     * With kind 5, builds a cleaner, adds a k_2 built from the cleaner, its queue and its
     * references to those same references, and starts a new CleanerLoop thread over that queue and
     * list on every call. Every other kind looks up g_2 in the container and wraps it in
     * SdkComponent.
     */
    override fun provide(container: d_2): Any {
        return when (kind) {
            5 -> {
                val cleaner = com.google.mlkit.common.sdkinternal.a_2()
                val action = CleanupAction(3)
                val queue = cleaner.a
                val references = cleaner.b
                references.add(com.google.mlkit.common.sdkinternal.k_2(cleaner, queue, references, action))
                val loop = CleanerLoop(24, queue, references)
                val thread = Thread(loop, "MlKitCleaner")
                // As a daemon, this thread does not stop the JVM from exiting while the loop keeps
                // running.
                thread.isDaemon = true
                thread.start()
                cleaner
            }
            else -> SdkComponent(container.a(com.google.mlkit.common.sdkinternal.g_2::class.java) as com.google.mlkit.common.sdkinternal.g_2)
        }
    }

    /**
     * Both version lookups pass their arguments unchanged to ModuleVersions and cache nothing, so
     * each call repeats the lookup.
     */
    override fun getRemoteVersion(context: Context, moduleId: String, checkRemote: Boolean): Int {
        return ModuleVersions.remoteVersion(context, moduleId, checkRemote)
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleVersions.localVersion(context, moduleId)
    }

    /**
     * The zoom and torch calls return the shared completed null future. The flash, config and
     * session methods do nothing and getConfig returns null, so no call changes any camera state.
     */
    override fun setZoomRatio(ratio: Float): ListenableFuture<*> {
        return ImmediateFuture.nullFuture
    }

    override fun clearConfig() {
    }

    override fun setFlashMode(mode: Int) {
    }

    override fun addSessionOptions(builder: SessionConfigBuilder) {
    }

    override fun addConfig(config: CameraConfig) {
    }

    override fun getConfig(): CameraConfig? {
        return null
    }

    /**
     * Eight MIME types each map to a new parser. Only SSA, tx3g and DVB receive
     * format.initializationData. An unknown or null sampleMimeType reaches else and throws
     * IllegalArgumentException; for example, "text/plain" fails but "text/vtt" gives
     * WebvttParser(29).
     */
    override fun create(format: Format): SubtitleParser {
        return when (format.sampleMimeType) {
            "application/ttml+xml" -> TtmlParser()
            "application/x-mp4-vtt" -> Mp4WebvttParser(0)
            "text/vtt" -> WebvttParser(29)
            "application/x-subrip" -> SubripParser()
            "text/x-ssa" -> SsaParser(format.initializationData)
            "application/x-quicktime-tx3g" -> Tx3gParser(format.initializationData)
            "application/pgs" -> PgsParser(12)
            "application/dvbsubs" -> DvbParser(format.initializationData)
            else -> throw IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType)
        }
    }

    /**
     * Accepts the same eight types as create and supportsFormat, and all three lists must stay in
     * step, or a format accepted by supportsFormat could throw here or in create. Text formats
     * return 1, except mp4-vtt and tx3g, which return 2 like pgs and dvbsubs.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        return when (format.sampleMimeType) {
            "text/vtt" -> 1
            "application/x-mp4-vtt" -> 2
            "application/ttml+xml" -> 1
            "application/x-subrip" -> 1
            "text/x-ssa" -> 1
            "application/x-quicktime-tx3g" -> 2
            "application/pgs" -> 2
            "application/dvbsubs" -> 2
            else -> throw IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType)
        }
    }

    /**
     * Returns a new empty Rect on each call, with all four edges zero.
     */
    override fun getSensorRect(): Rect {
        return Rect()
    }

    /**
     * Objects.equals returns false for a null sampleMimeType instead of throwing, so a null type
     * reports as unsupported here while create throws on it.
     */
    override fun supportsFormat(format: Format): Boolean {
        return Objects.equals(
            format.sampleMimeType,
            "text/x-ssa"
        ) || Objects.equals(
            format.sampleMimeType,
            "text/vtt"
        ) || Objects.equals(
            format.sampleMimeType,
            "application/x-mp4-vtt"
        ) || Objects.equals(
            format.sampleMimeType,
            "application/x-subrip"
        ) || Objects.equals(
            format.sampleMimeType,
            "application/x-quicktime-tx3g"
        ) || Objects.equals(
            format.sampleMimeType,
            "application/pgs"
        ) || Objects.equals(
            format.sampleMimeType,
            "application/dvbsubs"
        ) || Objects.equals(format.sampleMimeType, "application/ttml+xml")
    }

    override fun createSeekMap(): SeekMap {
        // Duration not known.
        return UnseekableSeekMap(-9223372036854775807L)
    }

    /**
     * Returns -1 without reading from input. The release and startSeek stubs below do nothing, so
     * this object never yields data and never moves position.
     */
    override fun read(input: ExtractorInput): Long {
        return -1L
    }

    override fun release() {
    }

    override fun startSeek(position: Long) {
    }

    /**
     * The outer initLock lets only one caller through at a time, so startTime is written at most
     * once. The early return under stateLock makes any later call a no-op, and stateLock is not
     * held while StartupClock.now() runs.
     */
    override fun initialize() {
        synchronized(StartupClock.initLock) {
            val stateLock = StartupClock.stateLock
            synchronized(stateLock) {
                if (StartupClock.initialized) {
                    return
                }
            }
            val time = StartupClock.now()
            synchronized(stateLock) {
                SystemClock.elapsedRealtime()
                StartupClock.startTime = time
                StartupClock.initialized = true
            }
        }
    }

    /**
     * Each call returns a new empty ConcurrentHashMap, which rejects null keys and values.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * Passes the five config fields to FrameworkSQLiteOpenHelper in constructor order and builds a
     * new helper on every call.
     */
    override fun create(configuration: SqliteOpenHelperConfig): SqliteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.noBackupDirectory,
            configuration.allowDataLoss
        )
    }

    /**
     * A null input returns null, and any value that is not a ByteArray throws ClassCastException.
     */
    override fun apply(s: Any?): Any? {
        return s as ByteArray?
    }

    /**
     * Ignores the list and both modes and returns an already-completed future holding an empty
     * list.
     */
    override fun submitCaptureRequests(
        list: ArrayList<*>,
        captureMode: Int,
        flashType: Int
    ): ListenableFuture<*> {
        return FutureUtils.immediateFuture(Collections.emptyList<Any>())
    }

    override fun enableTorch(z: Boolean): ListenableFuture<*> {
        return ImmediateFuture.nullFuture
    }

    /**
     * The counterpart of save: casts the stored value to Bundle, passes it to f_2.e and wraps the
     * result in a new mutable state. Any other type throws ClassCastException.
     */
    override fun restore(value: Any): Any? {
        return mutableStateOf(com.sap.cloud.mobile.fiori.compose.appbar.ui.f_2.e(value as Bundle))
    }

    /**
     * Casts value to U, then casts its value to the toolbar state type before f_2.d converts it.
     * Either mismatch throws ClassCastException.
     */
    override fun SaverScope.save(value: Any?): Any? {
        val state = value as U<*>
        return com.sap.cloud.mobile.fiori.compose.appbar.ui.f_2.d(
            state.value as com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
        )
    }

    /**
     * Kind 18 builds the string by Gson's reflective serialization of this object, and every other
     * kind falls back to Object's default.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> {
                Gson().toJson(this)
            }

            else -> {
                super.toString()
            }
        }
    }

    /** Appends [c], preceded by a backslash unless it is '%' or ')'. */
    fun appendEscapedChar(s: String?, buffer: StringBuffer, c: Char, i: Int) {
        // indexOf returns -1 when c is in neither position, so 'a' becomes "\a" while '%' is
        // appended bare.
        if (("%)").indexOf(c) < 0) {
            buffer.append("\\")
        }
        buffer.append(c)
    }

    companion object {

        /** Computes the node's deadline and inserts it into the watchdog queue, ordered by remaining time. */
        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock: ReentrantLock = AsyncTimeout.lock
            // The first call creates the sentinel head and starts the single watchdog thread, and
            // later calls find head set and skip this. The sentinel never holds a timeout of its
            // own.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With a 5 s timeout and a deadline 2 s away, timeoutAt is now + 2 s, the earlier of
            // the two. A zero timeout uses the deadline alone, and zero with no deadline throws
            // AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Deadlines are compared as differences from now because System.nanoTime values are
            // only meaningful relative to each other.
            val remainingNanos = node.timeoutAt - now
            var previous = AsyncTimeout.head!!
            var next: AsyncTimeout?
            while (true) {
                next = previous.next
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                previous = next
            }
            node.next = next
            previous.next = node
            // Signals only when the node became first, because only then the earliest deadline
            // moves and the watchdog's current wait may be too long.
            if (previous === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        /**
         * Waits for the first queued node to time out and removes it. Returns the head when the
         * queue stayed empty for the idle period, or null when nothing timed out yet.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            val head = AsyncTimeout.head!!
            val node = head.next
            // If the queue is empty, the watchdog waits one idle period. It returns head only when
            // the queue is still empty and the full idle time really passed, since a signal or
            // spurious wakeup can end the wait early.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                val currentHead = AsyncTimeout.head!!
                if (currentHead.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    return AsyncTimeout.head
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // If the first node is not yet due, waits until its deadline or a signal, then returns
            // null so the caller checks again against a queue that may have changed.
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = AsyncTimeout.head!!
            // Unlinks the expired node from a fresh read of head and clears its next, so it no
            // longer points into the queue.
            currentHead.next = node.next
            node.next = null
            // Timed out.
            node.state = 2
            return node
        }

        /** Searches [formalType] and its subtypes, depth first, for the type named [typeName]. */
        @JvmStatic
        fun findType(formalType: ComplexType, typeName: String): ComplexType? {
            val name = formalType.name
            // The length test is a cheap early reject before the full compareTo. The search
            // returns the first match in depth-first preorder, or null when no type has that name.
            if (name.length != typeName.length || name.compareTo(typeName) != 0) {
                val subtypes: TypeProperties? = formalType.subtypes
                if (subtypes != null) {
                    val count = subtypes.length()
                    for (index in 0 until count) {
                        val found = findType(subtypes.get(index), typeName)
                        if (found != null) {
                            return found
                        }
                    }
                }
                return null
            }
            return formalType
        }

        /** Searches [formalType] and its subtypes, depth first, for the type named [typeName]. */
        @JvmStatic
        fun findType(formalType: EntityType, typeName: String): EntityType? {
            val name = formalType.name
            // Same search as the ComplexType overload, except subtypes come from a ValueList of
            // EntityType.
            if (name.length != typeName.length || name.compareTo(typeName) != 0) {
                val subtypes: ValueList? = formalType.subtypes
                if (subtypes != null) {
                    val count = subtypes.length()
                    for (index in 0 until count) {
                        val found = findType(subtypes.get(index), typeName)
                        if (found != null) {
                            return found
                        }
                    }
                }
                return null
            }
            return formalType
        }

        @JvmStatic
        fun defaultColor(): Long {
            // Gives the Color.Unspecified constant as this function's Long result.
            return Color.Unspecified
        }

        @JvmStatic
        fun toUnsignedShort(value: Any?): Int {
            // Any value that is not UnsignedShortValue, null included, throws the error built by
            // CastErrors.cannotCast with "unsignedShort" as the target.
            if (value !is UnsignedShortValue) {
                throw CastErrors.cannotCast(value, "unsignedShort")
            }
            return value.value
        }
    }
}
