package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

/**
 * A save attempt with its handlers for success and failure.
 */
public final class SaveAttempt implements SaveResult {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess;

    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> onFailure;

    /**
     * Creates a save attempt
     *
     * @param onSuccess save handler on success
     * @param onFailure save handler on failure
     */
    public SaveAttempt(kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess,
                       kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * Two attempts are equal only when both their success handlers and their failure handlers are
     * equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SaveAttempt)) return false;

        return this.onSuccess.equals(((SaveAttempt) other).onSuccess) &&
                this.onFailure.equals(((SaveAttempt) other).onFailure);
    }

    /**
     * Combines both handler hashes so equal attempts always hash alike; swapping the two handlers
     * usually gives a different hash.
     */
    @Override
    public int hashCode() {
        return 31 * this.onSuccess.hashCode() + this.onFailure.hashCode();
    }

    @Override
    public String toString() {
        return "SaveAttempt(onSuccess=" + this.onSuccess + ", onFailure=" + this.onFailure + ")";
    }
}
