/*
 * Declares no members, so a type that implements it gains no methods.
 */
package com.sap.ariba.ibx;

public interface EmptyMarker {
}
