/*
 * Holds five final grid values as a value object, with equals, hashCode and toString all built
 * from every field. Floats are compared and printed through FloatUtils, while marginEnd is itself
 * a FloatUtils object compared with its own equals and hashed through its value field.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.grid;

import androidx.camera.camera2.internal.GeneratedMethodHelpers;

import density.converter.FloatUtils;

public final class BasicGridDimensions {
    public final int numColumns;
    public final float margin;
    public final float gutter;
    public final FloatUtils marginEnd;
    public final float marginStart;

    /**
     * Stores each argument as given with no checks; a null floatUtils is kept, and equals,
     * hashCode and toString on this object then dereference it, with equals and hashCode throwing
     * NullPointerException.
     */
    public BasicGridDimensions(int numColumns, float margin, float gutter, FloatUtils floatUtils, float marginStart) {
        this.numColumns = numColumns;
        this.margin = margin;
        this.gutter = gutter;
        this.marginEnd = floatUtils;
        this.marginStart = marginStart;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BasicGridDimensions)) {
            return false;
        }
        BasicGridDimensions basicGridDimensions = (BasicGridDimensions) other;
        // Fields are checked in declaration order and the first mismatch ends the check; a null
        // other fails instanceof and returns false.
        return this.numColumns == basicGridDimensions.numColumns && FloatUtils.areEqual(this.margin, basicGridDimensions.margin) && FloatUtils.areEqual(this.gutter, basicGridDimensions.gutter) && this.marginEnd.equals(basicGridDimensions.marginEnd) && FloatUtils.areEqual(this.marginStart, basicGridDimensions.marginStart);
    }

    @Override
    public final int hashCode() {
        // Starts from numColumns times 31, then folds margin, gutter and marginEnd.value through
        // hashStep with 31, and adds the hash of marginStart last; since equals uses
        // marginEnd.equals, equal marginEnd objects must share the same value for equal objects to
        // hash alike.
        return GeneratedMethodHelpers.hashStep(GeneratedMethodHelpers.hashStep(GeneratedMethodHelpers.hashStep(Integer.hashCode(this.numColumns) * 31, this.margin, 31), this.gutter, 31), this.marginEnd.value, 31) + Float.hashCode(this.marginStart);
    }

    @Override
    public final String toString() {
        // Produces text such as "BasicGridDimensions(numColumns=4, margin=..., gutter=...,
        // marginEnd=..., marginStart=...)". Each GeneratedMethodHelpers.appendValueAndLabel call receives a value and the label of the
        // field after it.
        StringBuilder builder = new StringBuilder("BasicGridDimensions(numColumns=");
        builder.append(this.numColumns);
        builder.append(", margin=");
        GeneratedMethodHelpers.appendValueAndLabel(this.margin, ", gutter=", builder);
        GeneratedMethodHelpers.appendValueAndLabel(this.gutter, ", marginEnd=", builder);
        // marginEnd is appended through its own toString, while marginStart goes through
        // FloatUtils.format before the closing parenthesis.
        return builder.append(this.marginEnd).append(", marginStart=").append(FloatUtils.format(this.marginStart)).append(')').toString();
    }
}
