/*
 * Wraps a single string resource id as a text value. Equality and hash depend only on that id, so
 * two instances with the same id are interchangeable.
 */
package com.sap.ariba.ibx.sarm.presentation.common;

import outline.Outlines;

public final class ResourceText extends TextResource {
    public final int resId;

    public ResourceText(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ResourceText) {
                ResourceText other = (ResourceText) o;
                if (resId == other.resId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(resId);
    }

    @Override
    public final String toString() {
        // The printed label is "Text", not the class name. appendAndBuild receives the id and the
        // closing parenthesis.
        return Outlines.appendAndBuild(new StringBuilder("Text(resId="), resId, ")");
    }
}
