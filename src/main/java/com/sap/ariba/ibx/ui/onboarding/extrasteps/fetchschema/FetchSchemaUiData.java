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

    /**
     * What the extra steps' screen keys its next task on: a fetched schema counts (0 designs beyond
     * it), and null means there is none.
     */
    public final Integer getUpdatedDesignCount() {
        return this.hasSchema ? Integer.valueOf(0) : null;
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
