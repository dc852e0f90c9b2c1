/*
 * Two untyped slots, primary and secondary, hold whatever objects the chosen constructor puts
 * there, and each method casts them to the types it needs. A method therefore works only on an
 * instance built by the constructor that fills its slots; with any other pairing the cast throws
 * ClassCastException. Together the methods cover several unrelated jobs: finding an MPEG pack
 * timestamp in a peeked window, writing EventMessage bytes, setting up logging, keeping a table of
 * int slots whose entries default to -1, running and loading OData queries behind a counting gate,
 * and creating an extractor through a constructor that is fetched on demand. The remaining methods
 * restart a countdown timer, stop work through a task executor and pick a track output.
 */
package app.core

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import ch.qos.logback.core.joran.spi.JoranException
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.X2_2
import com.sap.cloud.mobile.fiori.compose.privacy.FioriPrivacyNoticeType
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.CustomQuery
import odata.DelegatingProvider
import odata.query.EntitySet
import odata.EntityValue
import odata.query.ProxyDataProvider
import odata.query.QueryBuilder
import odata.QueryParent
import odata.query.QueryResult
import odata.RequestOptions
import cache.BoundedCache
import enhancement.EnhancementRegistry
import event.StatusEvent
import event.StatusListener
import extension.ConstructorSupplier
import extractor.DiscardingTrackOutput
import extractor.Extractor
import extractor.ExtractorInput
import extractor.TimestampSearchResult
import extractor.TimestampSeeker
import extractor.TrackOutput
import helper.OptionHelper
import app.http.CaseInsensitiveHeaders
import inject.Provider
import joran.LogConfigurator
import locking.SimpleLock
import logging.LogContext
import media.Logger
import media.ParsableByteArray
import media.TimestampAdjuster
import media.Util
import metadata.EventMessage
import mpeg.PackScanner
import phenotype.FlagLookup
import signal.EmptySignal
import source.CountingGate
import source.SampleBuffer
import stream.ExceptionTrackingStream
import taskexecutor.TaskExecutor
import timing.ScrReader
import util.ObjectPair

/**
 * The class implements several interfaces at once, but each interface method works only when the
 * constructor has filled the slots with the types that method casts to.
 */
open class DataHolder2 : Provider, com.bumptech.glide.load.resource.bitmap.m_2,
    com.google.android.gms.internal.clearcut.e_2, TimestampSeeker {
    /**
     * Set by the constructor and reassigned by ensureCapacity, startTimer and others. A method
     * that casts it to a different type than the one stored throws ClassCastException.
     */
    @JvmField
    var primary: Any? = null

    /**
     * The partner of primary, cast in the same way. clearSlots sets it to null, and getProvider
     * turns a null here into UninitializedPropertyAccessException.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Both slots start empty, which the slot-table methods expect: ensureCapacity allocates the
     * table on first use, and clearSlots, insertSlots and removeSlots skip a null table.
     */
    constructor() {
        this.primary = null
        this.secondary = null
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fills the slots that stopWork reads: the processor is passed to the stop task and the
     * executor runs it.
     */
    constructor(processor: androidx.work.impl.e_2, workTaskExecutor: TaskExecutor) {
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    /**
     * The variant picks a preset pair of slot values, and any number not listed falls to the else
     * branch. For example, variant 8 prepares serializeToBytes and variant 19 prepares startTimer.
     */
    constructor(variant: Int) {
        when (variant) {
            8 -> {
                // 512 is only the starting capacity of the buffer, which grows as bytes are
                // written.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                // The DataOutputStream writes into the same byte buffer, so serializeToBytes can
                // reset the buffer and then collect everything written through this wrapper.
                secondary = DataOutputStream(stream)
            }
            11 -> {
                primary = com.sap.cloud.mobile.foundation.common.j(10, 0.toByte())
                secondary = BoundedCache(16)
            }
            14 -> {
                // The same flow object sits in both slots.
                val flow = kotlinx.coroutines.flow.g_2.c(EmptySignal.INSTANCE)
                primary = flow
                secondary = flow
            }
            19 -> {
                // primary stays null here, so the first call to startTimer takes the branch that
                // creates a new timer.
                secondary = ReentrantLock()
            }
            21 -> {
                val noticeType = FioriPrivacyNoticeType.NOTIFICATIONS
                primary = "android.permission.CAMERA"
                // The observable state starts as true and is paired with the camera permission
                // string in primary.
                secondary = mutableStateOf(true)
            }
            else -> {
                primary = androidx.lifecycle.I_2()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The lock holder read by getLockHolder and the provider read by getProvider are the two slots
     * executeQuery and loadEntityInto depend on.
     */
    constructor(provider: ProxyDataProvider) {
        Executors.newFixedThreadPool(1)
        Executors.newFixedThreadPool(10)
        Handler(Looper.getMainLooper())
        primary = androidx.lifecycle.MetadataLock()
        secondary = provider
    }

    /**
     * The class name in primary becomes the prefix of every key addTypeEnhancement writes into the
     * registry's signatures map.
     */
    constructor(registry: EnhancementRegistry, className: String) {
        this.secondary = registry
        this.primary = className
    }

    /**
     * The flag starts false; createExtractor sets it once the constructor cannot be found, so
     * later calls stop trying.
     */
    constructor(supplier: ConstructorSupplier) {
        this.primary = supplier
        this.secondary = AtomicBoolean(false)
    }

    /**
     * Returns the string stored under flag.b in a map obtained from the source in secondary, or
     * null when the key is absent.
     */
    override fun a(): Any? {
        val flag = primary as com.google.android.gms.internal.clearcut.b_2
        val source = secondary as com.google.android.gms.internal.clearcut.a_2
        // When both b_2 checks succeed, the map is fetched through source.a() on every call and is
        // not stored; otherwise the field source.e is used.
        var map: Map<Any?, Any?>? = if (com.google.android.gms.internal.clearcut.b_2.d() &&
            (com.google.android.gms.internal.clearcut.b_2.b(
                FlagLookup("gms:phenotype:phenotype_flag:debug_disable_caching", 0.toByte())
            ) as Boolean)
        ) {
            source.a()
        } else {
            source.e
        }
        // The field is read again while holding source.d, so when several threads find it null
        // only the first loads and stores the map, and the others reuse it.
        if (map == null) {
            synchronized(source.d) {
                map = source.e
                if (map == null) {
                    val loaded = source.a()
                    map = loaded
                    source.e = loaded
                }
            }
        }
        // If loading produced no map, the empty map makes the lookup return null instead of
        // throwing.
        return (map ?: Collections.EMPTY_MAP)[flag.b] as String?
    }

    /**
     * Peeks a window of bytes from the current position without consuming it, walks pack after
     * pack, and compares each adjusted SCR timestamp with the target. For example, with a target
     * of 1000000 and packs carrying 850000 and then 950000, the first is recorded because 850000 +
     * 100000 is not above the target, and the second returns the offset right after its SCR
     * because 950000 + 100000 > 1000000.
     */
    override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val startPosition = input.position
        // The window is at most 20000 bytes, so with 5000 bytes left in the input only 5000 are
        // peeked.
        val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()
        val buffer = secondary as ParsableByteArray
        // Resetting to the window size also sets the limit that the skip steps below fall back to.
        buffer.reset(bytesToSearch)
        // Peeking leaves the input position unchanged, which is why every offset returned adds
        // startPosition.
        input.peekFully(buffer.data, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastScrStart = -1
        var lastScrTimestamp = TIME_UNSET
        // A start code takes 4 bytes, so a shorter tail cannot hold one.
        while (buffer.bytesLeft() >= 4) {
            // 0x1BA: pack start code
            if (PackScanner.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            // The start code is skipped so that readScr begins just after it.
            buffer.skipBytes(4)
            val scr = ScrReader.readScr(buffer)
            if (scr != TIME_UNSET) {
                // primary must hold the TimestampAdjuster used to turn the raw SCR into the
                // returned timestamp.
                val timestamp = (primary as TimestampAdjuster).adjust(scr)
                if (timestamp > targetTimestamp) {
                    // Even the first SCR in the window is past the target, so the adjusted
                    // timestamp itself is returned with the window start.
                    if (lastScrTimestamp == TIME_UNSET) {
                        return TimestampSearchResult(-1, timestamp, startPosition)
                    }
                    // An earlier SCR was below the target, so its recorded position is the point
                    // returned.
                    return TimestampSearchResult(0, TIME_UNSET, startPosition + lastScrStart)
                }
                // Within 100000 below the target counts as close enough, and the position right
                // after this SCR is returned.
                if (timestamp + 100000L > targetTimestamp) {
                    val offset = startPosition + buffer.position
                    return TimestampSearchResult(0, TIME_UNSET, offset)
                }
                lastScrStart = buffer.position
                lastScrTimestamp = timestamp
            }
            // The limit is saved so that any truncated structure can jump to the end of the
            // window, which ends the outer loop.
            val limit = buffer.limit
            // Skip the rest of the pack: header stuffing, optional system header and PES packets
            run skipPack@{
                // Ten bytes are needed: nine are skipped and the tenth holds the stuffing length.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(9)
                // Only the low 3 bits count, so the stuffing length is between 0 and 7 bytes.
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                // 0x1BB: system header start code
                if (PackScanner.peekInt(buffer.position, buffer.data) == 443) {
                    buffer.skipBytes(4)
                    // The system header carries its own 2-byte length, and its body is skipped
                    // only when the whole body lies inside the window.
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skipPack
                    }
                    buffer.skipBytes(headerLength)
                }
                while (buffer.bytesLeft() >= 4) {
                    val nextStartCode = PackScanner.peekInt(buffer.position, buffer.data)
                    // Skipping stops at the next pack start, at code 441, or at any 4 bytes whose
                    // top three are not 00 00 01, since ushr 8 leaves exactly those three bytes.
                    if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode ushr 8 != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    // A packet length that runs past the window is clamped to the limit, which
                    // ends both loops.
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }
            // The end of this pack is what the final result reports when every SCR seen is below
            // the target.
            lastPackEnd = buffer.position
        }
        if (lastScrTimestamp != TIME_UNSET) {
            return TimestampSearchResult(-2, lastScrTimestamp, startPosition + lastPackEnd)
        }
        // No SCR could be read anywhere in the window.
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    /**
     * Wraps an empty array so the buffer stops holding the peeked bytes; the next search resets it
     * to the size it needs.
     */
    override fun onSeekFinished() {
        val empty = Util.EMPTY_BYTE_ARRAY
        val buffer = secondary as ParsableByteArray
        buffer.wrap(empty.size, empty)
    }

    /**
     * Does nothing unless the stream in secondary recorded an exception. If it did, a non-null
     * bitmap is first passed to pool.f and the recorded exception is then rethrown.
     */
    override fun d(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
        val exception = (secondary as ExceptionTrackingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.f(bitmap)
            }
            throw exception
        }
    }

    /**
     * The status listener is set up before configuration starts, then the configuration source is
     * chosen in this order: an existing file, a URL, a class path resource, and finally the
     * bundled default.
     */
    @Throws(JoranException::class)
    fun configureLogging() {
        val statusListenerClass = X2_2.a("logback.statusListenerClass")
        val context = secondary as LogContext
        // Listener setup runs only when X2_2.c returns false for that value.
        if (!X2_2.c(statusListenerClass)) {
            // A failure to create the listener is printed and treated as no listener, so
            // configuration still goes ahead.
            val listener: StatusListener? = try {
                X2_2.b(statusListenerClass, StatusListener::class.java, context) as StatusListener?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (listener != null) {
                if (listener is ch.qos.logback.core.spi.c_2) {
                    listener.setContext(context)
                }
                // The listener is started only when the status manager accepted it and it is a
                // g_2.
                if (context.statusManager.addListener(listener) && listener is ch.qos.logback.core.spi.g_2) {
                    listener.start()
                }
            }
        }
        val configurator = LogConfigurator(0)
        configurator.setContext(context)
        val customConfigFile = X2_2.a("logback.configurationFile")
        // primary must be the class loader used to look up both the custom resource and the
        // default resource.
        val classLoader = primary as ClassLoader

        var configUrl: URL? = null

        if (customConfigFile != null) {
            try {
                try {
                    // A path naming an existing regular file is turned into a file URL; anything
                    // else is parsed as a URL.
                    val file = File(customConfigFile)
                    if (file.exists() && file.isFile) {
                        logResourceLookup(customConfigFile, customConfigFile)
                        configUrl = file.toURI().toURL()
                    } else {
                        configUrl = URL(customConfigFile)
                    }
                } catch (e: MalformedURLException) {
                    // A string that is neither a file nor a valid URL leaves configUrl null, so
                    // the class path lookup below runs.
                    OptionHelper.initFlag
                    configUrl = null
                }
            } catch (e: Throwable) {
                // Any other error is reported as a failed lookup for the custom name and is then
                // rethrown.
                logResourceLookup(customConfigFile, null)
                throw e
            }
            // Not a file or URL: fall back to a class path resource
            if (configUrl == null) {
                // Errors from the class loader are ignored and leave configUrl null, which sends
                // control to the default resource.
                try {
                    configUrl = classLoader.getResource(customConfigFile)
                } catch (e: Throwable) {
                }
            }
            // Each custom name produces exactly one status entry, with the resolved URL or with
            // null for not found.
            logResourceLookup(customConfigFile, configUrl?.toString())
        }

        if (configUrl != null) {
            configurator.configure(configUrl)
        } else {
            // The default is used only when no custom source resolved. If it is also missing,
            // nothing is configured and only a not-found status is added.
            val resource = classLoader.getResource("assets/logback.xml")
            logResourceLookup("assets/logback.xml", if (resource != null) "assets/logback.xml" else null)
            if (resource != null) {
                configurator.configure(resource)
            }
        }
    }

    /**
     * Resets every entry to -1 while keeping the table's capacity, and drops the item list kept in
     * secondary.
     */
    fun clearSlots() {
        val slotTable = primary as IntArray?
        if (slotTable != null) {
            Arrays.fill(slotTable, -1)
        }
        secondary = null
    }

    /**
     * Writes schemeId, a zero byte, the value (or nothing when it is null), a zero byte, duration
     * and id as 8-byte longs, and then the data. For example, schemeId "ab" with a null value and
     * 4 data bytes gives 2 + 1 + 0 + 1 + 8 + 8 + 4 = 24 bytes. This needs the slots set up by
     * variant 8.
     */
    fun serializeToBytes(message: EventMessage): ByteArray {
        val byteBuffer = primary as ByteArrayOutputStream
        // The shared buffer is cleared so each result holds only this message.
        byteBuffer.reset()
        val writer = secondary as DataOutputStream
        try {
            // writeBytes keeps only the low 8 bits of each character.
            writer.writeBytes(message.schemeId)
            writer.writeByte(0)
            val value = message.value
            writer.writeBytes(value ?: "")
            writer.writeByte(0)
            writer.writeLong(message.duration)
            writer.writeLong(message.id)
            writer.write(message.data)
            writer.flush()
            return byteBuffer.toByteArray()
        } catch (e: IOException) {
            // IOException is wrapped so callers do not need to handle a checked exception.
            throw RuntimeException(e)
        }
    }

    /**
     * Sets stream.c to the size of stream.a while holding the stream's monitor, so the two fields
     * are read and written together.
     */
    override fun i() {
        val stream = primary as com.bumptech.glide.load.resource.bitmap.u_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    /**
     * Entries added on growth are set to -1. The first allocation is max(requiredSize, 10) + 1
     * entries, so 3 gives 11 and 20 gives 21. After that the size doubles until it exceeds
     * requiredSize, so 11 with a requirement of 30 grows to 22 and then 44.
     */
    fun ensureCapacity(requiredSize: Int) {
        val slotTable = primary as IntArray?
        if (slotTable == null) {
            val initialCapacity = Math.max(requiredSize, 10) + 1
            primary = IntArray(initialCapacity)
            Arrays.fill(primary as IntArray, -1)
        } else if (requiredSize >= slotTable.size) {
            var newCapacity = slotTable.size
            while (newCapacity <= requiredSize) {
                newCapacity *= 2
            }
            // Old entries keep their indices, and only the new tail is filled with -1.
            val newTable = IntArray(newCapacity)
            primary = newTable
            System.arraycopy(slotTable, 0, newTable, 0, slotTable.size)
            Arrays.fill(newTable, slotTable.size, newTable.size, -1)
        }
    }

    /**
     * Runs the query on the provider while the group of running queries holds one permit of the
     * semaphore in the gate. The count is changed only under the gate's SimpleLock. For example,
     * if two queries overlap, the first raises the count to 1 and acquires the permit, the second
     * raises it to 2, and the permit is released only when the count drops back to 0.
     */
    fun executeQuery(query: QueryBuilder, headers: CaseInsensitiveHeaders?, processingOptions: RequestOptions?): QueryResult {
        val finalHeaders = headers ?: CaseInsensitiveHeaders.EMPTY
        val finalOptions = processingOptions ?: RequestOptions.DEFAULT
        // getLockHolder requires primary to be the MetadataLock set by the provider constructor.
        val gate = getLockHolder().lock as CountingGate
        val acquireLock = gate.lock as SimpleLock
        acquireLock.lock()
        // The first concurrent query takes the shared permit
        if (++gate.count == 1) {
            ((gate.guard as ObjectPair).second as Semaphore).acquire()
        }
        acquireLock.unlock()
        // Everything after the increment sits inside try, so the finally block always lowers the
        // count, even when evaluation fails.
        val queryResult = try {
            val provider = getProvider()
            // A CustomQuery sent to a provider that is not already delegating is run through a new
            // DelegatingProvider that wraps it.
            val evaluated = if (query is CustomQuery && provider !is DelegatingProvider) {
                val delegating = DelegatingProvider()
                delegating.delegate = provider
                delegating.evaluate(query, finalHeaders, finalOptions)
            } else {
                provider.evaluate(query, finalHeaders, finalOptions)
            }
            // A null result from evaluate throws NullPointerException here, and the finally block
            // still releases the gate.
            val result = evaluated!!
            result.applyPropertyOptions()
            result
        } finally {
            val releaseLock = gate.lock as SimpleLock
            releaseLock.lock()
            // Only the last query to finish releases the permit.
            if (--gate.count == 0) {
                ((gate.guard as ObjectPair).second as Semaphore).release()
            }
            releaseLock.unlock()
        }
        return queryResult
    }

    /**
     * Runs the block on a fresh builder and then stores one signature entry built from it. The key
     * combines the class name in primary with a signature built from builder.a, the return type
     * and the parameter types, taken from the first half of each pair. The value holds the
     * qualifiers from the second half of each pair. A second call with the same signature
     * overwrites the earlier entry.
     */
    fun addTypeEnhancement(name: String, block: (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j) -> Unit) {
        val signatures = (secondary as EnhancementRegistry).signatures
        val builder = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j(this, name)
        block(builder)
        val parameters = builder.b
        val parameterTypes = parameters.map { it.first as String }
        val returnType = builder.c.first as String
        val signature = kotlin.reflect.jvm.internal.impl.load.kotlin.f_2.h(builder.a, returnType, parameterTypes)
        val key = kotlin.reflect.jvm.internal.impl.load.kotlin.f_2.i(primary as String, signature)
        val returnQualifiers = builder.c.second as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2
        val parameterQualifiers = parameters.map {
            it.second as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2
        }
        signatures[key] = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.i(returnQualifiers, parameterQualifiers)
    }

    fun createExtractor(vararg args: Any?): Extractor? {
        val enabled = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(enabled) {
            // The constructor is fetched under the flag's monitor. It is fetched again on each
            // call until a ClassNotFoundException sets the flag.
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    // With the flag set, this call and every later one return null without trying
                    // again.
                    null
                } catch (e: Exception) {
                    // Any other failure to get the constructor is wrapped and thrown, and the flag
                    // is left unchanged.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The arguments are passed straight to the constructor, and a failure to create the
            // instance becomes IllegalStateException.
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun getLockHolder(): androidx.lifecycle.MetadataLock {
        return primary as androidx.lifecycle.MetadataLock
    }

    /**
     * A null provider is reported as an uninitialized lateinit property instead of as a cast
     * error.
     */
    fun getProvider(): ProxyDataProvider {
        val provider = secondary as ProxyDataProvider?
        return provider ?: throw UninitializedPropertyAccessException("lateinit property _provider_ has not been initialized")
    }

    fun startTimer(onFinish: () -> Unit) {
        // The ReentrantLock from variant 19 makes concurrent calls see and replace primary one at
        // a time, so two timers are not created at once.
        val timerLock = secondary as ReentrantLock
        timerLock.lock()
        val existingTimer: CountDownTimer? = primary as com.sap.cloud.mobile.fiori.compose.appbar.ui.l_2?
        if (existingTimer == null) {
            // With no timer yet, one is created and started. On later calls the existing timer is
            // cancelled and started again, which restarts the countdown.
            val newTimer = com.sap.cloud.mobile.fiori.compose.appbar.ui.l_2(this, onFinish)
            // The new timer is stored before it starts, so a call that follows finds it and
            // restarts it.
            primary = newTimer
            newTimer.start()
        } else {
            existingTimer.cancel()
            val restartedTimer: CountDownTimer? = primary as com.sap.cloud.mobile.fiori.compose.appbar.ui.l_2?
            restartedTimer!!.start()
        }
        timerLock.unlock()
    }

    /**
     * Reloads an entity in place. It locates the entity by key, else by readLink, else by
     * editLink, and throws UsageException when it has none of these. It then runs executeQuery and
     * copies state, tags, links, the snapshot, media and stream links, and property values from
     * the loaded copy onto the target.
     */
    fun loadEntityInto(targetEntity: Entity) {
        val entityValue = targetEntity
        val headers = CaseInsensitiveHeaders.EMPTY
        val processingOptions = RequestOptions.DEFAULT
        if (entityValue.hasStateFlag(1)) {
            getProvider().getState().applyStateChange(entityValue)
        }
        getProvider().getState().applyStateChange(entityValue)
        val query = QueryBuilder()
        if (entityValue.hasCompleteKey()) {
            query.setEntityKey(entityValue.getEntityKey())
        } else {
            val loadUrl = entityValue.getReadLink()
            if (loadUrl != null) {
                query.setResourcePath(loadUrl)
            } else {
                val editUrl = entityValue.getEditLink()
                if (editUrl != null) {
                    query.setResourcePath(editUrl)
                } else {
                    val base: ExceptionBase = UsageException()
                    base.message = "The entity to be loaded must have a valid entityKey, readLink or editLink!"
                    throw base
                }
            }
        }
        val entitySet = entityValue.entitySet
        // The entity set is put on the query only when it is known.
        if (entitySet !== EntitySet.UNDEFINED) {
            query.setEntitySet(entitySet)
        }
        // Only entities with state flag 512 get a parent path.
        if (entityValue.hasStateFlag(512)) {
            val parent = entityValue.parentLink
            val parentPath = QueryParent()
            // A parent with its own entity set is addressed through that set and its property.
            // Otherwise the parent link itself is used, and a missing parent leaves the link null.
            if (parent != null) {
                val parentSet = parent.entitySet
                if (parentSet != null) {
                    parentPath.link = null
                    parentPath.entitySet = parentSet
                    parentPath.property = parent.property
                } else {
                    parentPath.link = parent
                    parentPath.entitySet = null
                    parentPath.property = null
                }
            } else {
                parentPath.link = null
            }
            query.parentPath = parentPath
        }
        val entityType = entityValue.entityType
        query.entityType = entityType
        // The load goes through executeQuery, so it takes part in the same counting gate as every
        // other query.
        val queryResult = executeQuery(query, headers, processingOptions)
        val queryValue = queryResult.getResult()
        entityValue.stateCode = queryValue.stateCode
        entityValue.changeFlags = queryValue.changeFlags
        queryValue.ensureInitialized()
        entityValue.entityTag = queryValue.entityTag
        entityValue.deltaLink = queryValue.deltaLink
        val loadedSet = queryValue.entitySet
        entityValue.entitySet = loadedSet
        entityValue.canonicalUrl = queryValue.canonicalUrl
        entityValue.resourceId = queryValue.resourceId
        entityValue.editLink = queryValue.editLink
        entityValue.readLink = queryValue.readLink
        val snapshot = queryValue.snapshot
        val threadSafe = entityValue.threadSafe
        val entityLock = entityValue.lock
        // The snapshot is written under the entity's lock only when the entity is marked
        // thread-safe.
        if (threadSafe) {
            entityLock.lock()
        }
        try {
            entityValue.ensureInitialized()
            entityValue.snapshot = snapshot
        } finally {
            if (entityValue.threadSafe) {
                entityLock.unlock()
            }
        }
        if (entityType.isMedia) {
            entityValue.mediaStream.mediaType = queryValue.mediaStream.mediaType
            entityValue.mediaStream.readLink = queryValue.mediaStream.readLink
            entityValue.mediaStream.editLink = queryValue.mediaStream.editLink
            entityValue.mediaStream.entityTag = queryValue.mediaStream.entityTag
            entityValue.mediaStream.contentId = queryValue.mediaStream.contentId
            val targetStream = entityValue.mediaStream
            val sourceStream = queryValue.mediaStream
            // The upload token is read under the source stream's monitor and written under the
            // target's monitor, so the two monitors are never held at the same time.
            val uploadToken = synchronized(sourceStream) {
                sourceStream.uploadToken
            }
            synchronized(targetStream) {
                targetStream.uploadToken = uploadToken
            }
        }
        // The flag is cleared and the listener hook is called only when changes were pending, so
        // onChangesCleared is not called for an unchanged entity.
        if (entityValue.hasPendingChanges) {
            entityValue.hasPendingChanges = false
            entityValue.onChangesCleared()
        }
        val properties = entityType.propertyList
        val propertyCount = properties.length()
        for (index in 0 until propertyCount) {
            val property = properties.get(index)
            // Stream properties get their link fields copied in the same way as the media stream,
            // including the monitor-guarded upload token.
            if (property.isStream()) {
                val targetLink = entityValue.getStreamLink(property)
                val sourceLink = queryValue.getStreamLink(property)
                targetLink.mediaType = sourceLink.mediaType
                targetLink.streamName = sourceLink.streamName
                targetLink.readLink = sourceLink.readLink
                targetLink.editLink = sourceLink.editLink
                targetLink.entityTag = sourceLink.entityTag
                targetLink.owningType_ = sourceLink.owningType_
                targetLink.contentId = sourceLink.contentId
                val uploadToken = synchronized(sourceLink) {
                    sourceLink.uploadToken
                }
                synchronized(targetLink) {
                    targetLink.uploadToken = uploadToken
                }
            } else if (queryValue.hasDataValue(property)) {
                entityValue.setDataValue(property, queryValue.getDataValue(property))
            } else {
                entityValue.unsetDataValue(property)
            }
        }
    }

    /**
     * Opens count empty slots at startIndex: entries shift right, the gap is filled with -1, and
     * every item positioned at or after startIndex moves up by count. For example, on an 11-entry
     * table insertSlots(1, 2) copies 8 entries from index 1 to index 3, and entries pushed past
     * the end are dropped.
     */
    fun insertSlots(startIndex: Int, count: Int) {
        val slotTable = primary as IntArray?
        if (slotTable != null && startIndex < slotTable.size) {
            val newSize = startIndex + count
            // This grows the table only when startIndex + count does not already fit.
            ensureCapacity(newSize)
            val currentTable = primary as IntArray
            System.arraycopy(currentTable, startIndex, currentTable, newSize, currentTable.size - startIndex - count)
            Arrays.fill(primary as IntArray, startIndex, newSize, -1)
            // secondary holds the item list here, and a null list leaves only the table to update.
            val items = secondary as ArrayList<androidx.recyclerview.widget.y0_2>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = items[index]
                    val position = item.a
                    if (position >= startIndex) {
                        item.a = position + count
                    }
                }
            }
        }
    }

    /**
     * Removes count slots at startIndex: later entries shift left, the freed tail is filled with
     * -1, and items inside the removed range are deleted. For example, removeSlots(2, 3) deletes
     * items at positions 2, 3 and 4 and moves an item at position 7 to 4.
     */
    fun removeSlots(startIndex: Int, count: Int) {
        val slotTable = primary as IntArray?
        if (slotTable != null && startIndex < slotTable.size) {
            val sourceIndex = startIndex + count
            // Growing to startIndex + count keeps the source range of the copy inside the table.
            ensureCapacity(sourceIndex)
            val currentTable = primary as IntArray
            System.arraycopy(currentTable, sourceIndex, currentTable, startIndex, currentTable.size - startIndex - count)
            val finalTable = primary as IntArray
            Arrays.fill(finalTable, finalTable.size - count, finalTable.size, -1)
            val items = secondary as ArrayList<androidx.recyclerview.widget.y0_2>?
            if (items != null) {
                // The list is walked from the end so that removeAt does not shift items that have
                // not been checked yet.
                for (index in items.size - 1 downTo 0) {
                    val item = items[index]
                    val position = item.a
                    if (position >= startIndex) {
                        if (position < sourceIndex) {
                            items.removeAt(index)
                        } else {
                            item.a = position - count
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a level 1 status to the context in secondary, reporting either the path found or that
     * the resource was not found.
     */
    fun logResourceLookup(resourceName: String, path: String?) {
        val context = secondary as LogContext
        val statusManager = context.statusManager
        if (path == null) {
            statusManager.add(StatusEvent(1, context, "Could NOT find resource [$resourceName]"))
            return
        }
        statusManager.add(StatusEvent(1, context, "Found resource [$resourceName] at [$path]"))
    }

    /**
     * Builds an n_2 task from the processor in primary, the work spec id, false and the reason,
     * and hands it to the executor in secondary, so the call returns without waiting for the task.
     */
    fun stopWork(workSpecId: androidx.work.impl.j, reason: Int) {
        val stopTask = androidx.work.impl.utils.n_2(primary as androidx.work.impl.e_2, workSpecId, false, reason)
        (secondary as TaskExecutor).execute(stopTask)
    }

    /**
     * primary and secondary are parallel arrays: the index of the first entry in primary equal to
     * track selects the sample buffer at the same index.
     */
    fun getTrackOutput(track: Int): TrackOutput {
        val indices = primary as IntArray
        for (index in indices.indices) {
            if (track == indices[index]) {
                val outputs = secondary as Array<SampleBuffer>
                return outputs[index]
            }
        }
        // An unknown track gets a warning and an output that discards its samples, so the caller
        // can keep writing without a null check.
        Logger.warn("BaseMediaChunkOutput", "Unmatched track of type: $track")
        return DiscardingTrackOutput()
    }

    companion object {
        /**
         * Marks an absent timestamp. It is compared with readScr results and is the starting value
         * of lastScrTimestamp.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Removes the first hyphen from the digest's algorithm name, unless there is no hyphen,
         * the name starts with a hyphen, or the name starts with SHA3. For example, "SHA-256"
         * becomes "SHA256", while "SHA3-256" and "MD5" are returned unchanged.
         */
        @JvmStatic
        fun normalizeDigestName(digest: org.bouncycastle.crypto.e_2): String {
            val algorithm = digest.g()
            val hyphenIndex = algorithm.indexOf('-')
            return if (hyphenIndex <= 0 || algorithm.startsWith("SHA3")) {
                algorithm
            } else {
                algorithm.substring(0, hyphenIndex) + algorithm.substring(hyphenIndex + 1)
            }
        }
    }
}
