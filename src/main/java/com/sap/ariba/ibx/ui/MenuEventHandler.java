/*
 * Declares an empty interface with no members to implement.
 */
package com.sap.ariba.ibx.ui;

public interface MenuEventHandler {
}
