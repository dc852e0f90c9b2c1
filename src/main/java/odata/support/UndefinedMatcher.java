/*
 * Matcher whose matches always throws UndefinedException for any DataValue and object.
 */
package odata.support;

import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException;

import odata.query.DataValue;

public final class UndefinedMatcher extends ValueMatcher {
    @Override
    public final boolean matches(DataValue dataValue, Object obj) {
        throw new UndefinedException();
    }
}
