/*
 * Declares what a concrete player must supply (timeline, media item index, position, playback
 * state, play-when-ready, suppression reason, ad state, a thread check and a play-when-ready
 * update) and holds the shared settings and small holder classes beside them. Subclasses provide
 * the abstract members, while repeat, shuffle and seek settings are public JVM fields that callers
 * read and write directly.
 */
package app.player.impl

import android.util.SparseBooleanArray
import app.media.Timeline
import app.player.base.BasePlayer

/**
 * The player state that BasePlayer's playback commands read. Built over a TimelineWindow (kind 15).
 */
abstract class PlayerImpl : BasePlayer(15) {
    abstract fun getCurrentTimeline(): Timeline
    abstract fun getCurrentMediaItemIndex(): Int
    abstract fun getCurrentPosition(): Long
    abstract fun getPlaybackState(): Int
    abstract fun getPlayWhenReady(): Boolean
    abstract fun getPlaybackSuppressionReason(): Int
    abstract fun isPlayingAd(): Boolean
    abstract fun verifyApplicationThread()
    abstract fun updatePlayWhenReady(playWhenReady: Int, reason: Int, requested: Boolean)

    @JvmField var repeatModeSetting: Int = 0
    @JvmField var shuffleModeSetting: Boolean = false
    /**
     * Seek defaults in milliseconds: 5,000 back and 15,000 forward, that is 5 s and 15 s.
     */
    @JvmField var seekBackIncrementMs: Long = 5_000L
    @JvmField var seekForwardIncrementMs: Long = 15_000L
    @JvmField var maxSeekToPreviousPositionMs: Long = 3_000L
    @JvmField val period: Timeline.Period = Timeline.Period()
    abstract val playbackInfo: PlaybackInfo
    abstract val audioFocusManager: AudioFocusManager
    /**
     * Starts over an empty SparseBooleanArray, so every command flag reads false until entries are
     * put into it.
     */
    @JvmField val availableCommands: Commands = Commands(FlagSet(SparseBooleanArray()))

    class MediaPeriodId(@JvmField val periodUid: Any?, @JvmField val adGroupIndex: Int, @JvmField val adIndexInAdGroup: Int)

    class PlaybackInfo(@JvmField val timeline: Timeline, @JvmField val periodId: MediaPeriodId)

    class FlagSet(@JvmField val flags: SparseBooleanArray)

    class Commands(@JvmField val flags: FlagSet)

    interface AudioFocusManager {
        /** Returns the play-when-ready command: -1 wait for focus, 0 do not play, 1 play. */
        fun updateAudioFocus(playbackState: Int, playWhenReady: Boolean): Int
    }
}
