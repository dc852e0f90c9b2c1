/*
 * Holds three colours, each in its own snapshot state, so code that reads a colour recomposes when
 * a new one is set. Equality and the hash are computed from the colours held at the moment of the
 * call, not from the state objects themselves.
 */
package com.sap.cloud.mobile.fiori.compose.footer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

import java.util.Objects;

/**
 * The footer's colours. Each sits in a state, so a footer that reads it recomposes when a new colour
 * is set; nothing is checked or normalised here.
 */
public final class FooterColors {
    public final MutableState<Color> primaryColor;
    public final MutableState<Color> secondaryColor;
    public final MutableState<Color> tertiaryColor;

    /**
     * Each state uses structural equality, so setting a colour equal to the current one is not
     * recorded as a change.
     */
    public FooterColors(Color primaryColor, Color secondaryColor, Color tertiaryColor) {
        this.primaryColor = SnapshotStateKt.mutableStateOf(primaryColor, SnapshotStateKt.structuralEqualityPolicy());
        this.secondaryColor = SnapshotStateKt.mutableStateOf(secondaryColor, SnapshotStateKt.structuralEqualityPolicy());
        this.tertiaryColor = SnapshotStateKt.mutableStateOf(tertiaryColor, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        FooterColors o = (FooterColors) other;
        return primaryColor.getValue().equals(o.primaryColor.getValue())
                && secondaryColor.getValue().equals(o.secondaryColor.getValue())
                && tertiaryColor.getValue().equals(o.tertiaryColor.getValue());
    }

    @Override
    public final int hashCode() {
        // Uses the same three current values as equals, in the same order, so equal instances hash
        // alike.
        return Objects.hash(primaryColor.getValue(), secondaryColor.getValue(), tertiaryColor.getValue());
    }
}
