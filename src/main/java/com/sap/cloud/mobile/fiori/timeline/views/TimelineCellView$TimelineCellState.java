package com.sap.cloud.mobile.fiori.timeline.views;

/**
 * Ordinal follows declaration order, so inserting a constant renumbers every constant after it.
 */
public enum TimelineCellView$TimelineCellState {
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
