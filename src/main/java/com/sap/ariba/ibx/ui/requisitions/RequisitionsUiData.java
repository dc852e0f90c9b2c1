/*
 * Result payload wrapping the requisitions list of UI models. Equality, hash code and toString all
 * delegate to that list, so two instances holding equal lists compare equal; a null list makes
 * equals and hashCode throw.
 */
package com.sap.ariba.ibx.ui.requisitions;

import app.screen.ResultData;

import java.util.ArrayList;

public final class RequisitionsUiData implements ResultData {

    public final ArrayList uiModels;

    public RequisitionsUiData(final ArrayList uiModels) {
        this.uiModels = uiModels;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RequisitionsUiData) {
                if (this.uiModels.equals(((RequisitionsUiData) o).uiModels))
                    return true;
            }
            return false;

        }
        return true;
    }

    public int hashCode() {
        return this.uiModels.hashCode();
    }

    public String toString() {
        return "RequisitionsUiData(uiModels=" + this.uiModels + ")";
    }
}
