/*
 * Packs many unrelated roles into one object with two untyped slots, builtWith and altTechs, whose
 * contents depend on which constructor ran; kind records that choice. Every method casts the slots
 * to the types its own role needs, so each method works only on a holder built by the matching
 * constructor, and any other pairing fails with a cast or null error. Roles include a hex decoder,
 * a strong-over-weak bitmap memory cache, a DASH manifest filter, an action-mode wrapper,
 * bottom-sheet inset handling, Room preference access, a lazy property delegate and a
 * topic-to-response-type registry. Only onFailure and onSuccess branch on kind at call time.
 */
package app.core

import actionmode.ActionMode
import actionmode.ActionModeCallback
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.cardview.widget.CardView
import androidx.compose.runtime.U
import androidx.compose.runtime.b0_2
import androidx.compose.ui.text.TextStyle
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.ParserException
import androidx.work.impl.WorkDatabase_Impl

import appcompat.AppCompatCallback
import appcompat.AppCompatDelegateImpl
import appcompat.ViewAnimatorListener

import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.internal.mlkit_vision_barcode.O6_2
import com.google.android.gms.internal.mlkit_vision_barcode.O7_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.l3
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.n_2
import com.google.common.collect.ImmutableList
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings.ScreenType

import consent.ConsentItem
import dash.AdaptationSet
import dash.Manifest
import dash.ManifestParser
import dash.Period
import dash.Representation
import datasource.SourceInputStream
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import futures.FutureCallback
import load.Options
import load.ResourceEncoder
import lrucache.LinkedEntryMap
import media.StreamKey
import memory.CachedValue
import memory.MemoryKey
import memory.MemoryLruCache
import memory.MemoryValue
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import menu.MenuBuilder
import padding.RelativePadding
import preview.SurfaceTextureListener
import registry.PostClassContainer
import sheet.InsetsListener
import upstream.Parser

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ScheduledFuture

import kotlin.reflect.KProperty
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Multi-purpose holder; what [builtWith] and [altTechs] contain depends on [kind].
 */
class TaggedHolder : FutureCallback, StrongMemoryCache, Parser, ResourceEncoder, OnApplyWindowInsetsListener,
    ActionModeCallback {

    /**
     * Set once by each constructor; onFailure and onSuccess branch on it, while the other methods
     * ignore it and depend on the slot contents matching their casts.
     */
    @JvmField
    val kind: Int

    /**
     * First slot; its type depends on the constructor, and getValue treats null here as not yet
     * computed.
     */
    @JvmField
    var builtWith: Any? = null

    /**
     * Second slot; for the token and cache constructors it holds the lock object or the
     * MemoryLruCache that the methods cast it to.
     */
    @JvmField
    var altTechs: Any? = null

    /**
     * Stores both values in argument order under the given kind.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        builtWith = first
        altTechs = second
    }

    /**
     * Takes the altTechs value before the builtWith value.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) {
        this.kind = kind
        altTechs = second
        builtWith = first
    }

    /**
     * Sets only kind, so both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Used with getValue as a property delegate: the initializer sits in altTechs and builtWith
     * stays null until the first read.
     */
    constructor(initializer: () -> Any?) {
        kind = 17
        altTechs = initializer
    }

    /**
     * Holds what loadProducts needs: a Context for asset access and the Json instance to decode
     * with.
     */
    constructor(context: Context, json: Json?) {
        kind = 20
        builtWith = context
        altTechs = json
    }

    /**
     * Records the value together with the thread that ran the constructor.
     */
    constructor(value: Any?) {
        kind = 27
        builtWith = value
        altTechs = Thread.currentThread()
    }

    /**
     * Pairs the database with an EntityAdapter built on it; insertPreference writes through the
     * adapter, while getLongValue queries the database directly.
     */
    constructor(database: WorkDatabase_Impl?) {
        kind = 0
        builtWith = database
        altTechs = EntityAdapter(database, 1)
    }

    /**
     * Opens the editor through the application context rather than the passed one, and keeps key
     * alongside it.
     */
    constructor(context: Context, key: String?, prefsName: String?) {
        kind = 24
        altTechs = key
        builtWith = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
    }

    /**
     * Passes this holder into the MemoryLruCache, so the cache holds a reference back to it; set
     * sends bitmaps larger than the cache's maximum to weakMemoryCache.
     */
    constructor(maxSize: Int, weakMemoryCache: WeakMemoryCache?) {
        kind = 2
        builtWith = weakMemoryCache
        altTechs = MemoryLruCache(maxSize, this)
    }

    /**
     * A fresh Any() becomes the private monitor that tokenFor, both remove overloads and contains
     * synchronize on.
     */
    constructor(tokens: androidx.room.r_2?) {
        kind = 14
        builtWith = tokens
        altTechs = Any()
    }

    /**
     * Attaches an EmojiTextWatcher to the field and keeps it in altTechs, then installs the shared
     * editable factory.
     */
    constructor(editText: EditText) {
        kind = 11
        builtWith = editText
        val textWatcher = EmojiTextWatcher(editText)
        altTechs = textWatcher
        editText.addTextChangedListener(textWatcher)
        // Lazily create the shared editable factory (double-checked locking)
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // A failed class lookup is swallowed, so watcherClass keeps its previous
                        // value and the factory is still stored below.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Every holder of this kind installs the same factory instance.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Builds containers for kinds 10, 13 and 15; any other number gets the consent setup, while
     * kind still keeps the number passed in.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // The list keeps keys in first-registration order for getResourceClasses, and the
                // map holds each key's subscriptions.
                builtWith = ArrayList<String?>()
                altTechs = HashMap<String?, MutableList<PostClassContainer?>>()
            }
            13 -> {
                // Two empty SparseIntArray slots; clear empties only the first.
                builtWith = SparseIntArray()
                altTechs = SparseIntArray()
            }
            15 -> {
                // Hex alphabet and its reverse lookup table
                builtWith = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102)
                // Has 128 entries and is indexed by a character's code in both decode methods.
                altTechs = ByteArray(128)
                val decodingTable = altTechs as ByteArray
                for (i in decodingTable.indices) {
                    // Every slot starts at -1, which both decode methods treat as invalid.
                    decodingTable[i] = -1
                }
                val encodingTable = builtWith as ByteArray
                for (i in encodingTable.indices) {
                    // Maps each alphabet byte back to its position, 0 to 15.
                    decodingTable[encodingTable[i].toInt()] = i.toByte()
                }
                // Copies six already-filled entries into six further slots, so those characters
                // decode to the same nibble values.
                decodingTable[65] = decodingTable[97]
                decodingTable[66] = decodingTable[98]
                decodingTable[67] = decodingTable[99]
                decodingTable[68] = decodingTable[100]
                decodingTable[69] = decodingTable[101]
                decodingTable[70] = decodingTable[102]
            }
            else -> {
                // Fallback setup: a consent screen type and an empty list that addItem appends to.
                builtWith = ScreenType.REQUIRED
                altTechs = ArrayList<ConsentItem>()
            }
        }
    }

    /**
     * Copies the two lists into parallel arrays sized by colors; positions must have at least as
     * many elements, or the copy throws IndexOutOfBoundsException.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        kind = 4
        val size = colors.size
        builtWith = IntArray(size)
        altTechs = FloatArray(size)
        for (i in 0 until size) {
            (builtWith as IntArray)[i] = colors[i]
            (altTechs as FloatArray)[i] = positions[i]
        }
    }

    /**
     * Two stops, at 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 4
        builtWith = intArrayOf(startColor, endColor)
        altTechs = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops, with the center color at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 4
        builtWith = intArrayOf(startColor, centerColor, endColor)
        altTechs = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(labelFont: TextStyle, tooltipFont: TextStyle) {
        kind = 21
        builtWith = labelFont
        altTechs = tooltipFont
    }

    /**
     * Keeps the result of ImmutableList.v(list) and the int array as given.
     */
    constructor(list: List<*>, values: IntArray?) {
        kind = 29
        builtWith = ImmutableList.v(list)
        altTechs = values
    }

    /**
     * Only altTechs is set; setShadowPadding works on it.
     */
    constructor(cardView: CardView?) {
        kind = 7
        altTechs = cardView
    }

    /**
     * Each token method locks the monitor from the kind-14 constructor before touching builtWith,
     * so calls on one holder run one at a time.
     */
    fun tokenFor(id: WorkId) = synchronized(altTechs!!) {
        (builtWith as androidx.room.r_2).e(id)
    }

    fun remove(workSpecId: String) = synchronized(altTechs!!) {
        (builtWith as androidx.room.r_2).f(workSpecId)
    }

    /**
     * Same lock as tokenFor; the String overload above delegates to f and this WorkId overload to
     * g.
     */
    fun remove(id: WorkId?) = synchronized(altTechs!!) {
        (builtWith as androidx.room.r_2).g(id)
    }

    /**
     * Looks up the key in the map field a while holding the lock.
     */
    fun contains(id: WorkId?): Boolean = synchronized(altTechs!!) {
        (builtWith as androidx.room.r_2).a.containsKey(id)
    }

    /**
     * Kind 1 passes an empty unmodifiable list to b on builtWith, so a failure is reported as a
     * result with no entries, then cancels the scheduled future; any other kind rethrows the cause
     * wrapped in IllegalStateException.
     */
    override fun onFailure(t: Throwable?) {
        when (kind) {
            1 -> {
                val list = Collections.unmodifiableList(Collections.EMPTY_LIST)
                (builtWith as androidx.concurrent.futures.h_2<Any?>).b(list)
                (altTechs as ScheduledFuture<*>).cancel(true)
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    /**
     * Turns system-bar and gesture insets into padding, margins and fields on the sheet's
     * behavior, starting from the padding saved in altTechs; each side changes only when its
     * behavior flag is on.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val initialPadding = altTechs as RelativePadding
        val start = initialPadding.start
        val listener = builtWith as InsetsListener
        val systemBarInsets = insets.getInsets(7)
        val gestureInsets = insets.getInsets(32)
        val behavior = listener.behavior as BottomSheetBehavior<*>
        // The top system-bar inset is stored on the behavior before any padding decision.
        behavior.w = systemBarInsets.top
        // The result of n_2.g(view) decides whether the saved start or end padding goes to the
        // left side.
        val isRtl = n_2.g(view)
        // Current padding is the default, so sides whose flags are off keep what they already
        // have.
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomInsets = behavior.o
        if (paddingBottomInsets) {
            behavior.v = insets.systemWindowInsetBottom
            // Bottom padding is the window's bottom inset plus the saved bottom, e.g. an inset of
            // 48 and a saved 16 give 64.
            paddingBottom = behavior.v + initialPadding.bottom
        }
        val end = initialPadding.end
        if (behavior.p) {
            // When n_2.g is false, left padding is the saved start plus the left inset; when it is
            // true, the saved end is used instead.
            paddingLeft = (if (isRtl) end else start) + systemBarInsets.left
        }
        if (behavior.q) {
            paddingRight = (if (!isRtl) end else start) + systemBarInsets.right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        // Each margin is assigned only when it differs, and layoutParams is set back on the view
        // once, at the end, only if any margin changed.
        if (behavior.s && layoutParams.leftMargin != systemBarInsets.left) {
            layoutParams.leftMargin = systemBarInsets.left
            changed = true
        }
        if (behavior.t && layoutParams.rightMargin != systemBarInsets.right) {
            layoutParams.rightMargin = systemBarInsets.right
            changed = true
        }
        if (behavior.u && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top
            changed = true
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        // Top padding is kept unchanged.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = listener.handleGestureInsets
        if (handleGestureInsets) {
            behavior.m_3 = gestureInsets.bottom
        }
        // behavior.V() is skipped when neither bottom padding nor gesture insets were taken; the
        // same insets are returned either way, so none are consumed.
        if (!paddingBottomInsets && !handleGestureInsets) {
            return insets
        }
        behavior.V()
        return insets
    }

    /**
     * Saves the shadow insets, then passes CardView.a the sum of each shadow inset and the
     * matching content padding, e.g. a shadow left of 4 and a content left of 8 give 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = altTechs as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding: Rect = cardView.c
        CardView.a(
            cardView, left + contentPadding.left, top + contentPadding.top,
            right + contentPadding.right, bottom + contentPadding.bottom
        )
    }

    /**
     * Level 40 or above calls n(-1) on the cache; levels 10 to 19 read c under the cache's g lock
     * and call n with half of it, e.g. 100 gives 50; other levels do nothing.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (altTechs as MemoryLruCache).n(-1)
            return
        }
        if (level in 10 until 20) {
            val cache = altTechs as MemoryLruCache
            val size = synchronized(cache.g) { cache.c }
            cache.n(size / 2)
        }
    }

    /**
     * Builds a new MemoryValue from the stored bitmap and extras, or returns null when g yields no
     * CachedValue.
     */
    override fun get(key: MemoryKey?): MemoryValue? {
        val value = (altTechs as MemoryLruCache).g(key) as CachedValue?
        if (value != null) {
            return MemoryValue(value.bitmap, value.extras)
        }
        return null
    }

    /**
     * Requests new insets on the subDecor before forwarding to the wrapped callback.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: MenuBuilder?): Boolean {
        ViewCompat.requestApplyInsets((altTechs as AppCompatDelegateImpl).subDecor)
        return (builtWith as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * Kind 1 passes a copy of the result list to b on builtWith and cancels the scheduled future;
     * other kinds treat the result as a surface outcome.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val list = ArrayList<Any?>(result as List<*>)
                (builtWith as androidx.concurrent.futures.h_2<Any?>).b(list)
                (altTechs as ScheduledFuture<*>).cancel(true)
            }
            else -> {
                O7_2.f(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as androidx.camera.core.h_2).a != 3
                )
                // After the check, the texture is released and the listener's detached reference
                // is cleared, so no reference to the released texture is kept.
                O6_2.a("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (builtWith as SurfaceTexture).release()
                val implementation = (altTechs as SurfaceTextureListener).implementation
                if (implementation.detachedSurfaceTexture != null) {
                    implementation.detachedSurfaceTexture = null
                }
            }
        }
    }

    /**
     * A learn-more label without a URL is rejected before the item is stored; a URL without a
     * label is accepted.
     */
    fun addItem(item: ConsentItem) {
        if (item.learnMoreLabel != null && item.learnMoreUrl == null) {
            throw IllegalStateException("learn more url must be provided together with learn more label")
        }
        (altTechs as ArrayList<ConsentItem>).add(item)
    }

    /**
     * Returns TRANSFORMED whatever the options.
     */
    override fun getEncodeStrategy(options: Options?): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Keeps a bitmap in the strong LRU cache when it fits; otherwise it removes any strong entry
     * for the key and stores the bitmap in the weak cache instead.
     */
    override fun set(key: MemoryKey, bitmap: Bitmap, extras: Map<String, Any>) {
        // The size comes from coil.util.c_2.d(bitmap), and the maximum is read under the cache's g
        // lock.
        val size = coil.util.c_2.d(bitmap)
        val cache = altTechs as MemoryLruCache
        val maxSize = synchronized(cache.g) { cache.b }
        // A size equal to the maximum still goes into the strong cache.
        if (size <= maxSize) {
            (altTechs as MemoryLruCache).k(key, CachedValue(bitmap, extras, size))
            return
        }
        // Too large for the strong cache: drop any existing entry and keep it weakly instead
        val lruCache = altTechs as MemoryLruCache
        var previous: Any?
        synchronized(lruCache.g) {
            val entries = lruCache.f as LinkedEntryMap
            previous = entries.map.remove(key)
            if (previous != null) {
                lruCache.c -= lruCache.l(key, previous)
            }
        }
        // The c callback for the removed entry runs only after the lock is released.
        if (previous != null) {
            lruCache.c(key, previous, null)
        }
        (builtWith as WeakMemoryCache).set(key, bitmap, extras, size)
    }

    /**
     * Forwards to the wrapped callback unchanged.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: MenuBuilder?): Boolean {
        return (builtWith as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    @Throws(ParserException::class)
    override fun parse(uri: Uri?, inputStream: SourceInputStream?): Any {
        // Parses the full manifest first; when stream keys are present, only the periods,
        // adaptation sets and representations those keys name are kept.
        val manifest = (builtWith as ManifestParser).parse(uri, inputStream) as Manifest
        val streamKeys = altTechs as List<StreamKey>?
        if (streamKeys != null && !streamKeys.isEmpty()) {
            // Copies and sorts the keys so that poll walks them grouped by period and then by
            // group.
            val keys = LinkedList<StreamKey>(streamKeys)
            Collections.sort(keys)
            // Stopper key at the end
            keys.add(StreamKey())
            val periods = ArrayList<Period>()
            // shiftMs totals the durations of dropped periods that come before each kept one.
            var shiftMs = 0L
            var periodIndex = 0
            while (periodIndex < manifest.periods.size) {
                // A period is kept only if the next key names it; otherwise it is dropped, and its
                // duration, if known, is added to shiftMs.
                if (keys.peek().periodIndex == periodIndex) {
                    val period = manifest.getPeriod(periodIndex)
                    val adaptationSets = period.adaptationSets
                    var key = keys.poll()
                    val keyPeriodIndex = key.periodIndex
                    val copiedAdaptationSets = ArrayList<AdaptationSet>()
                    // Each pass builds one adaptation set from consecutive keys that share the
                    // same period and group.
                    while (true) {
                        val groupIndex = key.groupIndex
                        val adaptationSet = adaptationSets[groupIndex] as AdaptationSet
                        val representations = adaptationSet.representations
                        val copiedRepresentations = ArrayList<Representation>()
                        // Copies the representation each key names; poll advances until the period
                        // or group changes, and the stopper key ends the last run.
                        do {
                            copiedRepresentations.add(representations[key.streamIndex] as Representation)
                            key = keys.poll()
                        } while (key.periodIndex == keyPeriodIndex && key.groupIndex == groupIndex)
                        copiedAdaptationSets.add(
                            AdaptationSet(
                                adaptationSet.id, adaptationSet.type, copiedRepresentations,
                                adaptationSet.accessibilityDescriptors, adaptationSet.essentialProperties,
                                adaptationSet.supplementalProperties
                            )
                        )
                        // A key from another period is pushed back for the outer loop, and the
                        // period is stored with its start moved earlier by shiftMs, e.g. a start
                        // of 30000 after 10000 of dropped periods becomes 20000.
                        if (key.periodIndex != keyPeriodIndex) {
                            keys.addFirst(key)
                            periods.add(
                                Period(period.id, period.startMs - shiftMs, copiedAdaptationSets, period.eventStreams)
                            )
                            break
                        }
                    }
                } else {
                    // A dropped period whose duration equals the sentinel adds nothing to the
                    // shift.
                    val periodDurationMs = manifest.getPeriodDurationMs(periodIndex)
                    if (periodDurationMs != -9223372036854775807L) {
                        shiftMs += periodDurationMs
                    }
                }
                periodIndex++
            }
            // The total is reduced by the whole shift, including periods dropped after the last
            // kept one; the sentinel duration is passed through unchanged.
            val durationMs = if (manifest.durationMs != -9223372036854775807L) {
                manifest.durationMs - shiftMs
            } else {
                -9223372036854775807L
            }
            // Rebuilds the manifest with only the kept periods and copies every other field.
            return Manifest(
                manifest.availabilityStartTimeMs, durationMs, manifest.minBufferTimeMs, manifest.dynamic,
                manifest.minUpdatePeriodMs, manifest.timeShiftBufferDepthMs,
                manifest.suggestedPresentationDelayMs, manifest.publishTimeMs, manifest.programInformation,
                manifest.utcTiming, manifest.serviceDescription, manifest.location, periods
            )
        }
        // With null or empty keys, the parsed manifest is returned unchanged.
        return manifest
    }

    override fun encode(
        data: Any,
        file: File,
        options: Options?
    ): Boolean {
        // Takes the drawable's bitmap out of the resource, wraps it with builtWith in c_2, and
        // returns whatever the encoder in altTechs reports after writing it to file.
        val resource = data as com.bumptech.glide.load.engine.u_2<*>
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.c_2(
            (resource.get() as BitmapDrawable).bitmap,
            builtWith as com.bumptech.glide.load.engine.bitmap_recycle.a_2
        )
        return (altTechs as com.bumptech.glide.load.resource.bitmap.b_2).encode(bitmapResource, file, options)
    }

    /**
     * Forwards the destroy first, then tears down the delegate's action-mode UI and state.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        (builtWith as ActionModeCallback).onDestroyActionMode(mode)
        val delegate = altTechs as AppCompatDelegateImpl
        // Removes a pending popup-show callback so it cannot run after the mode has ended.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Cancels any running fade before starting a fade to alpha 0, and stores the new
            // animator in fadeAnim.
            val fadeAnim = delegate.fadeAnim
            fadeAnim?.cancel()
            val animator = ViewCompat.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnim = animator
            animator.setListener(ViewAnimatorListener(2, this))
        }
        (delegate.appCompatCallback as AppCompatCallback).onSupportActionModeFinished(delegate.actionMode)
        // Cleared only after the app callback has received the old mode.
        delegate.actionMode = null
        // Insets and the back-callback state are refreshed once no action mode is set.
        ViewCompat.requestApplyInsets(delegate.subDecor)
        delegate.updateBackInvokedCallbackState()
    }

    /**
     * Decodes hex text into [out], skipping whitespace; returns the number of decoded bytes.
     */
    @Throws(IOException::class)
    fun decode(data: String, out: ByteArrayOutputStream): Int {
        // Output is buffered in 36-byte chunks and written each time the buffer fills; any
        // remainder is written after the loop.
        val buffer = ByteArray(36)
        var end = data.length
        // Trailing whitespace is cut first, so the pair loop does not stop on whitespace.
        while (end > 0 && isWhitespace(data[end - 1])) {
            end--
        }
        var i = 0
        var bufferLength = 0
        var outLength = 0
        while (i < end) {
            // Whitespace is skipped before both the high and the low character, so spaces or line
            // breaks may also sit inside a pair.
            while (i < end && isWhitespace(data[i])) {
                i++
            }
            var next = i + 1
            val decodingTable = altTechs as ByteArray
            val high = decodingTable[data[i].code]
            while (next < end && isWhitespace(data[next])) {
                next++
            }
            i = next + 1
            val low = decodingTable[data[next].code]
            // Invalid entries hold -1, so the OR of the two is negative when either character is
            // not in the table.
            if ((high.toInt() or low.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            // The high nibble is shifted left by four, e.g. values 1 and 10 give 26.
            buffer[bufferLength++] = ((high.toInt() shl 4) or low.toInt()).toByte()
            if (bufferLength == 36) {
                out.write(buffer)
                bufferLength = 0
            }
            // Counts decoded bytes, not input characters.
            outLength++
        }
        if (bufferLength > 0) {
            out.write(buffer, 0, bufferLength)
        }
        return outLength
    }

    /**
     * Decodes length characters starting at offset, two characters per byte, with no whitespace
     * skipping.
     */
    @Throws(IOException::class)
    fun decode(offset: Int, length: Int, str: String?): ByteArray {
        if (str == null) {
            throw NullPointerException("'str' cannot be null")
        }
        // Comparing offset against str.length - length avoids computing offset + length, which
        // could overflow Int.
        if (offset < 0 || length < 0 || offset > str.length - length) {
            throw IndexOutOfBoundsException("invalid offset and/or length specified")
        }
        if ((length and 1) != 0) {
            throw IOException("a hexadecimal encoding must have an even number of characters")
        }
        // Half the character count, e.g. 6 characters give 3 bytes.
        val resultLength = length ushr 1
        val result = ByteArray(resultLength)
        var position = offset
        for (i in 0 until resultLength) {
            val decodingTable = altTechs as ByteArray
            val high = decodingTable[str[position++].code]
            // A -1 high entry makes the shifted value negative, and a -1 low entry makes the OR
            // -1, so an invalid character in either position fails the check below.
            val value = decodingTable[str[position++].code].toInt() or (high.toInt() shl 4)
            if (value < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            result[i] = value.toByte()
        }
        return result
    }

    /**
     * Casts builtWith to b0_2 and returns it as U.
     */
    fun asState(): U {
        return builtWith as b0_2
    }

    /**
     * Returns null when no row matches or the stored long_value is null; the cursor and statement
     * are closed in finally, even if reading throws.
     */
    fun getLongValue(key: String?): Long? {
        val statement = androidx.room.t_2.b(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val database = builtWith as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = l3.b(database, statement, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.c()
        }
    }

    /**
     * Records the key once in the ordered list and returns its subscription list, creating an
     * empty one on first use; the returned list is the one stored in the map, so additions to it
     * show up in getResourceClasses.
     */
    @Synchronized
    fun getOrAddEntries(key: String?): MutableList<PostClassContainer?> {
        if ((builtWith as ArrayList<String?>).contains(key) == false) {
            (builtWith as ArrayList<String?>).add(key)
        }
        var retVal: MutableList<PostClassContainer?>? =
            (altTechs as HashMap<String?, MutableList<PostClassContainer?>>)[key]
        if (retVal == null) {
            retVal = ArrayList<PostClassContainer?>()
            (altTechs as HashMap<String?, MutableList<PostClassContainer?>>)[key] = retVal
        }

        return retVal
    }

    /**
     * Walks keys in first-registration order and collects, once each, every responseType whose
     * subscription topic is a supertype of topic and which is itself a subtype of object.
     */
    @Synchronized
    fun getResourceClasses(topic: Class<*>?, `object`: Class<*>): ArrayList<Class<*>> {
        val retVal: ArrayList<Class<*>> = ArrayList<Class<*>>()
        for (key: String? in builtWith as ArrayList<String?>) {
            val subscriptions: List<PostClassContainer?>? =
                (altTechs as HashMap<String?, List<PostClassContainer?>>)[key]
            if (subscriptions == null) {
                continue  //nothing subscribed to this key's topic
            }

            for (pcc: PostClassContainer? in subscriptions) {
                if (pcc!!.topic.isAssignableFrom(topic)
                    && `object`.isAssignableFrom(pcc.responseType)
                ) {
                    // contains keeps each type only once, in the order it was first found.
                    if (!retVal.contains(pcc.responseType)) {
                        retVal.add(pcc.responseType!!)
                    }
                }
            }
        }

        return retVal
    }

    /**
     * Runs the initializer on the first read and caches its result in builtWith; a null result
     * throws and leaves builtWith null, so the next read runs the initializer again.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        if (builtWith == null) {
            val value = (altTechs as () -> Any?).invoke()
                ?: throw IllegalStateException("Initializer block of property " + property.name + " return null")
            builtWith = value
        }
        return builtWith
    }

    /**
     * Forwards the click to the wrapped callback and returns its answer.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return (builtWith as ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Calls b and c on the database before inserting through the adapter, p only after the insert
     * returns, and j in finally, so j runs even when the insert throws.
     */
    fun insertPreference(preference: Preference?) {
        val database = builtWith as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (altTechs as EntityAdapter).insert(preference)
            database.p()
        } finally {
            database.j()
        }
    }

    /**
     * Empties only the first SparseIntArray; altTechs keeps its entries.
     */
    fun clear() {
        (builtWith as SparseIntArray).clear()
    }

    /**
     * Reads products.json from the stored Context's assets as one string, then decodes it as a
     * list with the stored Json.
     */
    fun loadProducts(): List<ProductItem> {
        val text = readAsset(builtWith as Context, "products.json")
        val json = altTechs as Json
        return json.decodeFromString<List<ProductItem>>(text)
    }

    companion object {

        /**
         * Counts the groups of [groupSize] needed for [count] items, including a trailing partial group.
         */
        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            // filled counts items since the last completed group, and groups counts completed
            // groups, e.g. 6 items in groups of 3 give 2.
            var filled = 0
            var groups = 0
            for (i in 0 until count) {
                if (++filled == groupSize) {
                    groups++
                    filled = 0
                } else if (filled > groupSize) {
                    groups++
                    filled = 1
                }
            }
            // Adds one more group only when filled + 1 exceeds groupSize.
            return if (filled + 1 > groupSize) groups + 1 else groups
        }

        /**
         * Only newline, carriage return, tab and space count; the hex decoder uses this for both
         * skipping and trimming.
         */
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }

        /**
         * Opens the named asset and reads it fully as UTF-8 text; use closes the reader even if
         * reading throws.
         */
        @JvmStatic
        fun readAsset(context: Context, fileName: String?): String {
            val stream: InputStream = context.assets.open(fileName)
            return stream.bufferedReader().use { it.readText() }
        }
    }
}
