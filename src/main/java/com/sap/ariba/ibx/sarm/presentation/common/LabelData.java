/*
 * Holds the two-parameter text used as a label. Equality and hashing depend only on that text, so
 * two LabelData are equal exactly when their texts are.
 */
package com.sap.ariba.ibx.sarm.presentation.common;

public final class LabelData {
    public final TextWithTwoParamsResource text;

    public LabelData(TextWithTwoParamsResource text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LabelData) {
                LabelData other = (LabelData) o;
                // text is dereferenced here and in hashCode, so it must not be null.
                if (text.equals(other.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return "LabelData(text=" + text + ")";
    }
}
