package com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema;

import app.screen.ResultData;

/**
 * Value type: equality and hash depend only on hasSchema.
 */
public final class FetchSchemaUiData implements ResultData {

    public final boolean hasSchema;

    public FetchSchemaUiData(boolean hasSchema) {
        this.hasSchema = hasSchema;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof FetchSchemaUiData) && this.hasSchema == ((FetchSchemaUiData) obj).hasSchema);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasSchema);
    }

    @Override
    public final String toString() {
        return "FetchSchemaUiData(hasSchema=" + this.hasSchema + ")";
    }
}
