/*
 * Identifies a text by a resource id, a count and one int parameter, with value equality over all
 * three fields. Hashing and string building go through the Outlines helpers rather than being
 * written out inline.
 */
package com.sap.ariba.ibx.sarm.presentation.common;

import outline.Outlines;

public final class PluralWithOneParam extends TextResource {
    public final int resId;
    public final int count;
    public final int param;

    public PluralWithOneParam(int resId, int count, int param) {
        this.resId = resId;
        this.count = count;
        this.param = param;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PluralWithOneParam) {
                PluralWithOneParam other = (PluralWithOneParam) o;
                int otherResId = other.resId;
                // All three ints must match. For example, (5, 2, 9) and (5, 3, 9) differ only in
                // count and are not equal.
                if (this.resId == otherResId && count == other.count && param == other.param) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.resId) * 31;
        // result already holds resId times 31. The Outlines step takes count next, and param is
        // added last, so every field that equals compares is passed into the hash.
        int combined = Outlines.hashStep(count, result, 31);
        return Integer.hashCode(param) + combined;
    }

    @Override
    public final String toString() {
        // appendAndBuild receives param and the closing parenthesis, and it finishes the string
        // the builder began.
        return Outlines.appendAndBuild(new StringBuilder("PluralWithOneParam(resId=").append(resId).append(", count=").append(count)
                .append(", param="), param, ")");
    }
}
