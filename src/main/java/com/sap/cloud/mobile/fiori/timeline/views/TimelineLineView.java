package com.sap.cloud.mobile.fiori.timeline.views;

/**
 * The kinds of the chronology line that a timeline node draws, and its direction.
 */
public final class TimelineLineView {

    /**
     * Which parts of the line around a node are drawn; the node view switches on the ordinal.
     */
    public enum LineType {
        BOTH,
        END_ONLY,
        START_ONLY,
        NO_LINE
    }

    public enum LineOrientation {
        VERTICAL,
        HORIZONTAL
    }

    private TimelineLineView() {
    }
}
