/*
 * Comparator whose compare always throws UndefinedException, whatever the arguments.
 */
package odata.support;

import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException;

public final class UndefinedComparator extends ValueComparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        throw new UndefinedException();
    }
}
