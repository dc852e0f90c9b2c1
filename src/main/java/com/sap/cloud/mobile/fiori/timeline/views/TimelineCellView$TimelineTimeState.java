package com.sap.cloud.mobile.fiori.timeline.views;

/**
 * Ordinal follows declaration order, so add new states at the end to keep existing ordinals.
 */
public enum TimelineCellView$TimelineTimeState {
    PAST,
    TODAY_NO_EVENT,
    TODAY_EVENT,
    FUTURE,
    TODAY_EVENT_EARLY,
    TODAY_ONLY_NO_EVENT
}
