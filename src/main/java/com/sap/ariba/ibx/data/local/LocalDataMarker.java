/*
 * Declares an empty marker interface with no methods for implementers to supply.
 */
package com.sap.ariba.ibx.data.local;

public interface LocalDataMarker {
}
