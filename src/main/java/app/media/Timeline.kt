package app.media

/**
 * The windows and periods a player plays, in order.
 */
abstract class Timeline {
    abstract fun isEmpty(): Boolean
    abstract fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow
    abstract fun getNextWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int
    abstract fun getPreviousWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int
    abstract fun getPeriodByUid(periodUid: Any?, period: Period): Period

    /** One period of the timeline; the ad durations are indexed by ad group and ad. */
    open class Period {
        @JvmField var adDurationsUs: Array<LongArray> = emptyArray()

        fun getAdDurationUs(adGroupIndex: Int, adIndexInAdGroup: Int): Long {
            val group = adDurationsUs.getOrNull(adGroupIndex) ?: return -9_223_372_036_854_775_807L
            return group.getOrElse(adIndexInAdGroup) { -9_223_372_036_854_775_807L }
        }
    }
}
