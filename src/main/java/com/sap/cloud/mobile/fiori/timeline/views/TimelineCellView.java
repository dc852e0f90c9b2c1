package com.sap.cloud.mobile.fiori.timeline.views;

/**
 * The states and kinds of a timeline cell, which the timeline preview and its cells share.
 */
public final class TimelineCellView {

    /**
     * Ordinal follows declaration order, so inserting a constant renumbers every constant after it.
     */
    public enum TimelineCellState {
        START,
        PAST,
        PAST_UPCOMING,
        TODAY,
        DONE,
        UPCOMING,
        END,
        MONTH,
        NOT_SPECIFIED,
        PAST_PROGRESS,
        PROGRESS,
        PAST_START,
        PAST_END,
        ADD
    }

    /**
     * Ordinal follows declaration order, so add new states at the end to keep existing ordinals.
     */
    public enum TimelineTimeState {
        PAST,
        TODAY_NO_EVENT,
        TODAY_EVENT,
        FUTURE,
        TODAY_EVENT_EARLY,
        TODAY_ONLY_NO_EVENT
    }

    /** How a cell shows its entry: the full detail, the compact preview, or a marker only. */
    public enum TimelineCellType {
        DETAILED,
        PREVIEW,
        MARKER
    }

    /** What a cell's timestamp shows; DUPLICATE repeats the one before it, so it is left out. */
    public enum TimelineCellTimestampType {
        TIME,
        DATE,
        DAY_DATE,
        DUPLICATE
    }

    /** Where a cell stands in the timeline. */
    public enum TimelineOrderType {
        FIRST,
        MIDDLE,
        LAST
    }

    private TimelineCellView() {
    }
}
