/*
 * Describes a text built from a fixed string resource plus two one-parameter texts, and compares
 * by value. Equality and hashing use only param1 and param2, because the resource id is the same
 * for every instance. Two instances with equal parts therefore match in sets, maps and state
 * comparisons.
 */
package com.sap.ariba.ibx.sarm.presentation.common;

public final class ComposedText extends TextResource {
    public final TextWithOneParamResource param1;
    public final TextWithOneParamResource param2;

    public ComposedText(TextWithOneParamResource param1, TextWithOneParamResource param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ComposedText) {
                ComposedText other = (ComposedText) o;
                // Both parts are dereferenced here, so neither may be null; each comparison goes
                // to TextWithOneParamResource.equals.
                if (param1.equals(other.param1) && param2.equals(other.param2)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The string resource id is fixed for this text
        int result = Integer.hashCode(2132017905) * 31;
        // The hash is the usual 31-multiplier chain, seeded with the fixed id, then param1, then
        // param2, which keeps it consistent with equals.
        int combined = (param1.hashCode() + result) * 31;
        return param2.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "ComposedText(resId=2132017905, param1=" + param1 + ", param2=" + param2 + ")";
    }
}
