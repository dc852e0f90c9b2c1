package app.media

/**
 * One window of a Timeline, filled in by Timeline.getWindow.
 */
class TimelineWindow {
    @JvmField var durationUs: Long = -9_223_372_036_854_775_807L // C.TIME_UNSET
    @JvmField var isDynamic: Boolean = false
    @JvmField var isSeekable: Boolean = false
    @JvmField var live: Boolean = false

    fun isLive(): Boolean = live
}
