/*
 * Holds one backing object in `wrapped` and exposes it through many interfaces at once. Each
 * method casts `wrapped` (or `this`) to the one type it needs, so only the methods that match the
 * object chosen at construction can succeed, and the rest throw on the cast. The int constructor
 * picks that object: kind 11 gives the HashMap read by getOrCreate, 9 the ArrayDeque behind
 * releaseBitmapToPool, 10 the HashSet marked by collectTypeDependencies, 15 the TimelineWindow
 * reused by the window queries, and any other kind the ArrayList filled by g0. Player methods cast
 * `this` to PlayerImpl, and every seek ends in seekInternal, which subclasses must override like
 * the other throwing hooks.
 */
package app.player.base

import android.content.Context
import android.graphics.Rect
import app.config.ConfigSource
import app.data.Selection
import app.layout.ConfigTarget
import app.media.PlayerApi
import app.media.TimelineWindow
import app.media.source.SourceDescriptor
import app.player.impl.PlayerImpl
import app.requisition.ui.ValidatedField as FormInput
import app.requisition.ui.MetadataItem
import app.requisition.ui.TypedResourceItem as OptionalItem
import app.requisition.ui.DefaultResourceValidatedField as RequiredItem
import app.requisition.ui.SizedResourceItem as ResourceLabelItem
import app.support.BufferStore
import app.text.CharTables
import app.types.TypedValue
import app.util.TimeUtil
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolEntry
import com.google.common.util.concurrent.ListenableFuture
import com.sap.ariba.ibx.R
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

abstract class BasePlayer : ControlDelegate, AnnotationValuesVisitor, TypedValue,
    Annotated, PlayerApi {
    /**
     * Single backing object whose runtime type is fixed by the constructor used; it must match the
     * cast in whichever method is called, for example a Context for getInputHint or a
     * ControlDelegate for the forwarding overrides.
     */
    @JvmField
    var wrapped: Any? = null

    /**
     * Stores any object as given, including null; this is the only way a Context or
     * ControlDelegate backing can be supplied.
     */
    constructor(value: Any?) {
        wrapped = value
    }

    /**
     * Stores the annotations that getAnnotations later casts back and returns.
     */
    constructor(annotations: Annotations) {
        wrapped = annotations
    }

    /**
     * Stores the type that getType later casts back and returns.
     */
    constructor(receiverType: KotlinType) {
        wrapped = receiverType
    }

    // Selects which backing object this instance wraps.
    constructor(kind: Int) {
        // Kinds not listed here, including 0, fall to the ArrayList that g0 fills and m reads.
        when (kind) {
            4 -> {
                val store = BufferStore(5)
                // The store is assigned before prepare runs, so wrapped already holds it even if
                // prepare throws.
                wrapped = store
                store.prepare()
            }
            6 -> wrapped = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
            9 -> {
                @Suppress("UNUSED_VARIABLE")
                val chars = CharTables.chars
                // The starting capacity of 20 matches the cap that releaseBitmapToPool enforces.
                wrapped = ArrayDeque<Any>(20)
            }
            10 -> wrapped = HashSet<Any>()
            11 -> wrapped = HashMap<Any, Any>()
            15 -> wrapped = TimelineWindow()
            else -> wrapped = ArrayList<Any>()
        }
    }

    /**
     * Leaves wrapped null, so every method that casts wrapped will throw; only members that never
     * touch wrapped can work on such an instance.
     */
    constructor()

    /**
     * Lazy cache keyed on any value: containsKey, not a null check, decides presence, so a null
     * returned by createValue is stored and not recomputed. createValue runs inside the lock on
     * the map, so concurrent callers for any key wait until it returns.
     */
    fun getOrCreate(key: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = wrapped as HashMap<Any?, Any?>
        synchronized(map) {
            return if (map.containsKey(key)) {
                map[key]
            } else {
                val value = createValue(key)
                map[key] = value
                value
            }
        }
    }

    /**
     * Called only by getOrCreate on a cache miss; subclasses built with kind 11 must override it.
     */
    open fun createValue(key: Any?): Any? = throw UnsupportedOperationException("createValue")

    open fun getTag(): String = throw UnsupportedOperationException("getTag")

    /**
     * Valid only when the Annotations constructor was used.
     */
    override fun getAnnotations(): Annotations = wrapped as Annotations

    /**
     * Returns null and the two methods after it do nothing, so those visitor callbacks are
     * ignored.
     */
    override fun H0(classId: kotlin.reflect.jvm.internal.impl.name.ClassId?): kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor? = null

    override fun l0(classId: kotlin.reflect.jvm.internal.impl.name.ClassId?, name: kotlin.reflect.jvm.internal.impl.name.Name?) { }

    override fun Y0(value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue?) { }

    override fun getType(): KotlinType = wrapped as KotlinType

    /**
     * Collects string values into the ArrayList backing; values of any other type are ignored.
     */
    override fun g0(value: Any?) {
        if (value is String) {
            @Suppress("UNCHECKED_CAST")
            (wrapped as ArrayList<String>).add(value)
        }
    }

    /**
     * Hands a new array holding every string gathered so far to onStringsCollected; the list is
     * not cleared, so a later call passes the same strings again plus any added since.
     */
    override fun m() {
        @Suppress("UNCHECKED_CAST")
        onStringsCollected((wrapped as ArrayList<String>).toTypedArray())
    }

    open fun onStringsCollected(strings: Array<String>) { throw UnsupportedOperationException("onStringsCollected") }

    open fun getQueueState(): Any? = throw UnsupportedOperationException("getQueueState")
    open fun getPendingAction(): Any? = throw UnsupportedOperationException("getPendingAction")
    open fun createSnapshot(): BasePlayer = throw UnsupportedOperationException("createSnapshot")
    open fun createCopy(): BasePlayer = throw UnsupportedOperationException("createCopy")
    open fun replaceSource(source: SourceDescriptor, player: BasePlayer) { throw UnsupportedOperationException("replaceSource") }
    open fun withMediaSource(source: SourceDescriptor): BasePlayer = throw UnsupportedOperationException("withMediaSource")
    open fun visitClass(type: Class<*>) { throw UnsupportedOperationException("visitClass") }
    open fun visitWildcard(type: WildcardType) { throw UnsupportedOperationException("visitWildcard") }
    open fun visitParameterized(type: ParameterizedType) { throw UnsupportedOperationException("visitParameterized") }
    open fun visitGenericArray(type: GenericArrayType) { }
    open fun visitTypeVariable(type: TypeVariable<*>) { throw UnsupportedOperationException("visitTypeVariable") }
    open fun setAudioAttributes(attributes: androidx.media3.common.AudioAttributes) { throw UnsupportedOperationException("setAudioAttributes") }
    open fun applySelection(selection: Selection) { throw UnsupportedOperationException("applySelection") }
    open fun applyConfig(source: ConfigSource, target: ConfigTarget): Boolean = throw UnsupportedOperationException("applyConfig")
    open fun applyState(state: Any?) { throw UnsupportedOperationException("applyState") }
    open fun releasePlayer() { throw UnsupportedOperationException("releasePlayer") }

    /**
     * Keeps at most 20 entries: with 20 already queued, the bitmap is dropped rather than added.
     */
    fun releaseBitmapToPool(bitmap: BitmapPoolEntry) {
        @Suppress("UNCHECKED_CAST")
        val pool = wrapped as ArrayDeque<BitmapPoolEntry>
        if (pool.size < 20) {
            pool.offer(bitmap)
        }
    }

    /**
     * Visits each non-null type at most once per backing set, dispatching on its reflective kind
     * to the visit hooks; visitGenericArray is a no-op by default, while the other four hooks
     * throw unless overridden.
     */
    fun collectTypeDependencies(vararg types: Type?) {
        types.forEach { type ->
            if (type == null) {
                return@forEach
            }
            @Suppress("UNCHECKED_CAST")
            val seen = wrapped as HashSet<Type>
            // The type is marked before its hook runs, so a hook that calls back in with a
            // self-referencing type, such as a type variable bounded by itself, stops here instead
            // of recursing forever.
            if (seen.add(type)) {
                try {
                    when (type) {
                        is TypeVariable<*> -> visitTypeVariable(type)
                        is WildcardType -> visitWildcard(type)
                        is ParameterizedType -> visitParameterized(type)
                        is Class<*> -> visitClass(type)
                        is GenericArrayType -> visitGenericArray(type)
                        else -> throw AssertionError("Unknown type: $type")
                    }
                } catch (t: Throwable) {
                    // Unmarking on failure lets a later call visit the type again; the error is
                    // rethrown unchanged.
                    seen.remove(type)
                    throw t
                }
            }
        }
    }

    /**
     * Every seek in this class ends here; navigation passes true for the last argument only when
     * the target index equals the current item.
     */
    open fun seekInternal(positionMs: Long, mediaItemIndex: Int, isRepeatOne: Boolean) { throw UnsupportedOperationException("seekInternal") }

    /**
     * Fills the shared TimelineWindow for the current item, so that window's fields are
     * overwritten by every query that uses it.
     */
    override fun getContentDuration(): Long {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        // An empty timeline has no window to read, so the unset constant is returned instead of a
        // duration.
        if (timeline.isEmpty()) {
            return -9_223_372_036_854_775_807L // C.TIME_UNSET
        }
        return TimeUtil.usToMs(
            timeline.getWindow(player.getCurrentMediaItemIndex(), wrapped as TimelineWindow, 0L).durationUs
        )
    }

    override fun isPlaying(): Boolean {
        val player = this as PlayerImpl
        // All three conditions must hold: playback state 3, play-when-ready set, and suppression
        // reason 0. If any one fails, the method reports not playing.
        return player.getPlaybackState() == 3 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0
    }

    /**
     * Asks the timeline for the window after the current one; an empty timeline, or a result of
     * -1, means there is none.
     */
    fun hasNextWindow(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        val index = if (timeline.isEmpty()) {
            -1
        } else {
            val currentIndex = player.getCurrentMediaItemIndex()
            player.verifyApplicationThread()
            val repeatMode = player.repeatModeSetting
            // Repeat mode 1 is passed to the timeline as 0; every other mode is passed unchanged.
            val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
            player.verifyApplicationThread()
            timeline.getNextWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeSetting)
        }
        return index != -1
    }

    /**
     * Mirrors hasNextWindow, using getPreviousWindowIndex with the same repeat-mode mapping.
     */
    fun hasPreviousWindow(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        val index = if (timeline.isEmpty()) {
            -1
        } else {
            val currentIndex = player.getCurrentMediaItemIndex()
            player.verifyApplicationThread()
            val repeatMode = player.repeatModeSetting
            val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
            player.verifyApplicationThread()
            timeline.getPreviousWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeSetting)
        }
        return index != -1
    }

    /**
     * This method and the two after it share one pattern: false on an empty timeline, otherwise
     * one flag of the current window read through the shared TimelineWindow.
     */
    fun isCurrentWindowDynamic(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() &&
            timeline.getWindow(player.getCurrentMediaItemIndex(), wrapped as TimelineWindow, 0L).isDynamic
    }

    fun isCurrentWindowLive(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() &&
            timeline.getWindow(player.getCurrentMediaItemIndex(), wrapped as TimelineWindow, 0L).isLive()
    }

    fun isCurrentWindowSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() &&
            timeline.getWindow(player.getCurrentMediaItemIndex(), wrapped as TimelineWindow, 0L).isSeekable
    }

    /**
     * Seeks by the given offset from the current position, clamped to the duration and to zero.
     * @param command The seek command that requested this seek.
     * @param offsetMs The offset to add to the current position (in milliseconds).
     */
    fun seekByOffset(command: Int, offsetMs: Long) {
        val player = this as PlayerImpl
        // Example: position 10_000 with offset -15_000 gives -5_000, which the final max turns
        // into 0; position 55_000 with offset 15_000 and a duration of 60_000 is capped at 60_000.
        val targetPos = player.getCurrentPosition() + offsetMs
        player.verifyApplicationThread()

        // During an ad, the upper limit is the length of the playing ad, not the content duration.
        val duration = if (player.isPlayingAd()) {
            val playbackInfo = player.playbackInfo
            val periodId = playbackInfo.periodId
            val periodUid = periodId.periodUid
            val timeline = playbackInfo.timeline
            val period = player.period
            // Fills the player's shared period object, and the ad duration read next comes from
            // it, so this call must come first.
            timeline.getPeriodByUid(periodUid, period)
            TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup))
        } else {
            player.getContentDuration()
        }

        // An unset duration skips the upper clamp, leaving only the lower bound of zero.
        val targetSeekPos =
            if (duration != -9_223_372_036_854_775_807L) { // C.TIME_UNSET
                min(targetPos, duration)
            } else {
                targetPos
            }

        seekInternal(
            max(targetSeekPos, 0L),
            player.getCurrentMediaItemIndex(),
            false
        )
    }

    /**
     * This override and the other parameter, surface, listener, repeat-mode, speed, media and
     * enabled calls forward unchanged to wrapped, which must then be a ControlDelegate.
     */
    override fun setPlaybackParameters(parameters: ControlConfig) {
        (wrapped as ControlDelegate).setPlaybackParameters(parameters)
    }

    override fun getSurfaceBounds(): Rect = (wrapped as ControlDelegate).getSurfaceBounds()

    override fun seekBack() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // The increment is negated, so the shared offset logic moves backwards.
        seekByOffset(11, -player.seekBackIncrementMs)
    }

    override fun seekTo(positionMs: Long) {
        seekInternal(positionMs, (this as PlayerImpl).getCurrentMediaItemIndex(), false)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        seekInternal(positionMs, mediaItemIndex, false)
    }

    override fun addMediaItemsAsync(
        items: ArrayList<*>,
        startIndex: Int,
        startPositionMs: Int
    ): ListenableFuture<*> = (wrapped as ControlDelegate).addMediaItemsAsync(items, startIndex, startPositionMs)

    override fun setListener(listener: SessionSetup) {
        (wrapped as ControlDelegate).setListener(listener)
    }

    override fun seekForward() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        seekByOffset(12, player.seekForwardIncrementMs)
    }

    override fun play() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // Audio focus is updated for the new play intent first; its result is passed on, and a
        // result of -1 selects 2 for the second argument while any other selects 1.
        val command = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), true)
        player.updatePlayWhenReady(command, if (command == -1) 2 else 1, true)
    }

    override fun pause() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // Same flow as play, with the intent false.
        val command = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), false)
        player.updatePlayWhenReady(command, if (command == -1) 2 else 1, false)
    }

    /**
     * Empty timelines and ads only verify the thread. A live window that cannot be seeked moves to
     * the previous window if one exists. Otherwise the previous window is used only when the
     * position is within maxSeekToPreviousPositionMs, and in every other case the current item
     * restarts at 0.
     */
    override fun seekToPreviousMediaItem() {
        val player = this as PlayerImpl
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            val hasPrevWindow = hasPreviousWindow()
            if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
                if (hasPrevWindow) {
                    val timeline = player.getCurrentTimeline()
                    val index = if (timeline.isEmpty()) {
                        -1
                    } else {
                        val currentIndex = player.getCurrentMediaItemIndex()
                        player.verifyApplicationThread()
                        val repeatMode = player.repeatModeSetting
                        val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyApplicationThread()
                        timeline.getPreviousWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeSetting)
                    }

                    when {
                        index == -1 -> refreshPosition()
                        // A previous index equal to the current one seeks within the same item,
                        // with the last argument set to true.
                        index == player.getCurrentMediaItemIndex() ->
                            seekInternal(-9_223_372_036_854_775_807L, player.getCurrentMediaItemIndex(), true)
                        else -> seekInternal(-9_223_372_036_854_775_807L, index, false)
                    }
                    return
                }
                refreshPosition()
                return
            }
            if (hasPrevWindow) {
                val currentPosition = player.getCurrentPosition()
                player.verifyApplicationThread()
                // Example: with a limit of 3_000, a position of 2_500 goes to the previous item,
                // while 8_000 falls through to restarting the current one.
                if (currentPosition <= player.maxSeekToPreviousPositionMs) {
                    val timeline = player.getCurrentTimeline()
                    val index = if (timeline.isEmpty()) {
                        -1
                    } else {
                        val currentIndex = player.getCurrentMediaItemIndex()
                        player.verifyApplicationThread()
                        val repeatMode = player.repeatModeSetting
                        val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyApplicationThread()
                        timeline.getPreviousWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeSetting)
                    }

                    when {
                        index == -1 -> refreshPosition()
                        index == player.getCurrentMediaItemIndex() ->
                            seekInternal(-9_223_372_036_854_775_807L, player.getCurrentMediaItemIndex(), true)
                        else -> seekInternal(-9_223_372_036_854_775_807L, index, false)
                    }
                    return
                }
            }
            // Reached when there is no previous window or the position is past the limit.
            seekInternal(0L, player.getCurrentMediaItemIndex(), false)
            return
        }
        refreshPosition()
    }

    override fun getPlaybackParameters(): ControlConfig = (wrapped as ControlDelegate).getPlaybackParameters()

    override fun setPlaybackSpeedAsync(speed: Float): ListenableFuture<*> =
        (wrapped as ControlDelegate).setPlaybackSpeedAsync(speed)

    override fun isCommandAvailable(command: Int): Boolean {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // Reads the bit at index command from the available-command flags.
        return player.availableCommands.flags.flags.get(command)
    }

    /**
     * wrapped must be a Context for the string lookup. The first matching branch wins, and input
     * kinds not listed get an empty hint.
     */
    fun getInputHint(input: FormInput): String {
        val defaultHint = (wrapped as Context).getString(R.string.form_input_required_hint)
        return when (input) {
            is RequiredItem -> defaultHint
            is OptionalItem -> ""
            is MetadataItem -> if (input.metadata.isRequired) {
                defaultHint
            } else {
                ""
            }
            else -> ""
        }
    }

    /**
     * Only metadata and resource-label inputs have labels; the resource variant resolves its
     * string through the Context in wrapped.
     */
    fun getInputLabel(input: FormInput): String =
        when (input) {
            is MetadataItem -> input.metadata.label
            is ResourceLabelItem -> (wrapped as Context).getString(input.descriptionResId)
            else -> ""
        }

    override fun setMediaSourceAsync(source: androidx.camera.core.FocusMeteringAction): ListenableFuture<*> =
        (wrapped as ControlDelegate).setMediaSourceAsync(source)

    /**
     * Only verifies the calling thread and changes nothing else; navigation uses it as the outcome
     * when no seek applies.
     */
    fun refreshPosition() {
        (this as PlayerImpl).verifyApplicationThread()
    }

    /**
     * Passes this input's label and the index to StringHelper.combine.
     */
    fun buildInputLabel(input: FormInput, index: String): String {
        return StringHelper.combine(this.getInputLabel(input), index)
    }

    override fun clearPlaybackParameters() {
        (wrapped as ControlDelegate).clearPlaybackParameters()
    }

    override fun setRepeatMode(repeatMode: Int) {
        (wrapped as ControlDelegate).setRepeatMode(repeatMode)
    }

    /**
     * With a next window, seeks to it, or within the current item if the next index equals the
     * current one. With none, a live and dynamic window seeks the current item to the unset
     * position. All other cases, including empty timelines and ads, only verify the thread.
     */
    override fun seekToNextMediaItem() {
        val player = this as PlayerImpl
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            if (hasNextWindow()) {
                val timeline = player.getCurrentTimeline()
                val index = if (timeline.isEmpty()) {
                    -1
                } else {
                    val currentIndex = player.getCurrentMediaItemIndex()
                    player.verifyApplicationThread()
                    val repeatMode = player.repeatModeSetting
                    val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                    player.verifyApplicationThread()
                    timeline.getNextWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeSetting)
                }

                when {
                    index == -1 -> refreshPosition()
                    index == player.getCurrentMediaItemIndex() ->
                        seekInternal(-9_223_372_036_854_775_807L, player.getCurrentMediaItemIndex(), true)
                    else -> seekInternal(-9_223_372_036_854_775_807L, index, false)
                }
                return
            }
            if (isCurrentWindowLive() && isCurrentWindowDynamic()) {
                seekInternal(-9_223_372_036_854_775_807L, player.getCurrentMediaItemIndex(), false)
                return
            }
            refreshPosition()
            return
        }
        refreshPosition()
    }

    override fun setEnabledAsync(enabled: Boolean): ListenableFuture<*> =
        (wrapped as ControlDelegate).setEnabledAsync(enabled)

    /**
     * Passes the unset constant as the position rather than 0.
     */
    override fun seekToStart() {
        seekInternal(-9_223_372_036_854_775_807L, (this as PlayerImpl).getCurrentMediaItemIndex(), false)
    }

    companion object {
        /**
         * A null builder is ignored; otherwise its contents are deleted in place, so callers keep
         * the same instance.
         */
        @JvmStatic
        fun clearBuilder(builder: StringBuilder?) {
            if (builder != null) {
                builder.delete(0, builder.length)
            }
        }
    }
}
