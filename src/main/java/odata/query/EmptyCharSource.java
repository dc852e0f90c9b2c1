/*
 * A char source with no content, no alias and no namespace, whose name and alias cannot be set;
 * CharSource keeps two shared instances.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase;
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException;

public final class EmptyCharSource extends CharSource {
    @Override
    public final String getAlias() {
        return null;
    }

    @Override
    public final void setName(String value) {
        ExceptionBase base = new ImmutableException();
        base.setMessage("CharStream.empty");
        throw base;
    }

    @Override
    public final void setAlias(String value) {
        ExceptionBase base = new ImmutableException();
        base.setMessage("CharStream.empty");
        throw base;
    }

    @Override
    public final String getNamespace() {
        return null;
    }

    @Override
    public final int read() {
        return -1;
    }
}
