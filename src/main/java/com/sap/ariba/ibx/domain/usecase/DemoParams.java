/*
 * Wraps one boolean flag as a value object: equality, hash and text form all depend only on that
 * flag.
 */
package com.sap.ariba.ibx.domain.usecase;

public final class DemoParams {
    public final boolean demo;

    public DemoParams(final boolean demo) {
        this.demo = demo;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is equal at once; otherwise only another DemoParams with the same flag
        // is equal, and null fails the instanceof test.
        if (this != o) {
            if (o instanceof DemoParams) {
                DemoParams other = (DemoParams) o;
                if (demo == other.demo) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(demo);
    }

    @Override
    public final String toString() {
        return "Params(demo=" + demo + ")";
    }
}
