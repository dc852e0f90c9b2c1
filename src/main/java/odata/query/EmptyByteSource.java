/*
 * A byte stream with no content, no alias, and a name and alias that cannot be set.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase;
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException;

public final class EmptyByteSource extends ByteStream {
    @Override
    public final String getAlias() {
        return null;
    }

    @Override
    public final void setName(String value) {
        // Both setters throw an ImmutableException with the message "ByteStream.empty".
        ExceptionBase base = new ImmutableException();
        base.setMessage("ByteStream.empty");
        throw base;
    }

    @Override
    public final void setAlias(String value) {
        ExceptionBase base = new ImmutableException();
        base.setMessage("ByteStream.empty");
        throw base;
    }

    @Override
    public final int readByte() {
        return -1;
    }
}
