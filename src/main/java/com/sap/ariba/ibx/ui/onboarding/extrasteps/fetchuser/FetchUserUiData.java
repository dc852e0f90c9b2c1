/*
 * Immutable ResultData holding whether user login is allowed; equality, hash and text form all
 * follow from that single flag.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser;

import app.screen.ResultData;

public final class FetchUserUiData implements ResultData {

    public final boolean isUserLoginAllowed;

    public FetchUserUiData(boolean isUserLoginAllowed) {
        this.isUserLoginAllowed = isUserLoginAllowed;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal exactly when both flags match, regardless of instance identity.
        return this == obj || ((obj instanceof FetchUserUiData) && this.isUserLoginAllowed == ((FetchUserUiData) obj).isUserLoginAllowed);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode keeps equal flags on equal hashes.
        return Boolean.hashCode(this.isUserLoginAllowed);
    }

    @Override
    public final String toString() {
        return "FetchUserUiData(isUserLoginAllowed=" + this.isUserLoginAllowed + ")";
    }
}
