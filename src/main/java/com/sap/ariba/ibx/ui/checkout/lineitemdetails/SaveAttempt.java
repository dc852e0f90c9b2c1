/*
 * Result value pairing the success and failure callbacks of a line item save. Equality, hashing
 * and text are built from both callbacks, so two attempts match only when both pairs match.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

public final class SaveAttempt implements LineItemDetailsResult {
    /**
     * Expected to be non-null: equals and hashCode call methods on both fields, so a null throws
     * NullPointerException there.
     */
    public final LineItemDetailsViewModel$setFormInputValue$$inlined$save$1 onSuccess;
    public final LineItemDetailsViewModel$setFormInputValue$$inlined$save$2 onFailure;

    public SaveAttempt(LineItemDetailsViewModel$setFormInputValue$$inlined$save$1 lineItemDetailsViewModel$setFormInputValue$$inlined$save$1, LineItemDetailsViewModel$setFormInputValue$$inlined$save$2 lineItemDetailsViewModel$setFormInputValue$$inlined$save$2) {
        this.onSuccess = lineItemDetailsViewModel$setFormInputValue$$inlined$save$1;
        this.onFailure = lineItemDetailsViewModel$setFormInputValue$$inlined$save$2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SaveAttempt) {
            SaveAttempt saveAttempt = (SaveAttempt) obj;
            // Both callbacks must be equal under their own equals; one matching callback is not
            // enough.
            if (this.onSuccess.equals(saveAttempt.onSuccess) && this.onFailure.equals(saveAttempt.onFailure)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The onSuccess hash times 31 plus the onFailure hash, wrapping on int overflow. Because
        // of the multiplier, swapping the two callbacks generally gives a different hash.
        return this.onFailure.hashCode() + (this.onSuccess.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SaveAttempt(onSuccess=" + this.onSuccess + ", onFailure=" + this.onFailure + ")";
    }
}
