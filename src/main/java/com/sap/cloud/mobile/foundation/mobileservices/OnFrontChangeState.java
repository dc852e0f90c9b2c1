/*
 * State that dispatch emits with true for each AppForegroundEvent and false for each
 * AppBackgroundEvent, after setting EventDispatcher.onFront to the same value; repeats are not
 * filtered out. Equality and hash use only the flag.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class OnFrontChangeState extends ServiceState {
    public final boolean onFront;

    public OnFrontChangeState(boolean onFront) {
        this.onFront = onFront;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OnFrontChangeState)) {
                return false;
            } else if (this.onFront != ((OnFrontChangeState)obj).onFront) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.onFront);
    }

    public final String toString() {
        return "OnFrontChange(onFront=" + this.onFront + ")";
    }
}
