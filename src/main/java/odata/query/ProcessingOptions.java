/*
 * A final RequestOptions subclass that adds no state. Each of its twelve getters is final and
 * calls the superclass getter, so no further subclass can change what these properties read.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.UpdateMode;

/**
 * Every getter returns its inherited RequestOptions property as stored, with no default, conversion
 * or check. A property never set reads as its initial value.
 */
public final class ProcessingOptions extends RequestOptions {
    @Override
    public final boolean getRetryable() {
        return super.getRetryable();
    }

    @Override
    public final Object getPayload() {
        return super.getPayload();
    }

    @Override
    public final String getContentId() {
        return super.getContentId();
    }

    @Override
    public final String getPath() {
        return super.getPath();
    }

    @Override
    public final boolean getCompact() {
        return super.getCompact();
    }

    @Override
    public final boolean getStreamed() {
        return super.getStreamed();
    }

    @Override
    public final DateTimeOffsetValue getHeaderSet() {
        return super.getHeaderSet();
    }

    @Override
    public final GuidValue getLinkValue() {
        return super.getLinkValue();
    }

    @Override
    public final boolean getDeferred() {
        return super.getDeferred();
    }

    /**
     * UpdateMode is the type from the SAP OData library imported above, not one from this package.
     */
    @Override
    public final UpdateMode getUpdateMode() {
        return super.getUpdateMode();
    }

    @Override
    public final String getKey() {
        return super.getKey();
    }

    @Override
    public final boolean getNested() {
        return super.getNested();
    }
}
