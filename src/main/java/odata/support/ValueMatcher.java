/*
 * Base for value matching; DEFAULT is the matcher that always throws UndefinedException.
 */
package odata.support;

import odata.query.DataValue;

public abstract class ValueMatcher {
    public static final UndefinedMatcher DEFAULT = new UndefinedMatcher();

    public abstract boolean matches(DataValue dataValue, Object obj);
}
