/*
 * Immutable ResultData holding whether a persona is supported, with value equality on that one
 * flag.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch;

import app.screen.ResultData;

public final class B360PersonaFetchUiData implements ResultData {

    public final boolean isSupportedPersona;

    public B360PersonaFetchUiData(boolean isSupportedPersona) {
        this.isSupportedPersona = isSupportedPersona;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first; otherwise any other B360PersonaFetchUiData with the same flag
        // is equal, while null and other types are not.
        return this == obj || ((obj instanceof B360PersonaFetchUiData) && this.isSupportedPersona == ((B360PersonaFetchUiData) obj).isSupportedPersona);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSupportedPersona);
    }

    @Override
    public final String toString() {
        return "B360PersonaFetchUiData(isSupportedPersona=" + this.isSupportedPersona + ")";
    }
}
