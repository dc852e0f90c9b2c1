package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui;

// Both increments are fixed at 10000, so all instances are equal.
public final class SeekIncrement {

    /** The player's increments (10 s either way). */
    public static final SeekIncrement DEFAULT = new SeekIncrement();

    /** Shows the player view's skip forward and back buttons, which move by these increments. */
    public void applyTo(androidx.media3.ui.PlayerView view) {
        view.setShowFastForwardButton(true);
        view.setShowRewindButton(true);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeekIncrement)) return false;
        // There are no fields to compare, so every SeekIncrement equals every other.
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances as
        // equal.
        return (Long.hashCode(10000L) * 31) +
                Long.hashCode(10000L);
    }

    @Override
    public String toString() {
        return "SeekIncrement(seekForwardIncrement=10000, seekBackIncrement=10000)";
    }
}
