/*
 * Abstract class with no members, so it holds no state or behaviour.
 */
package com.sap.ariba.ibx.ui.details;

public abstract class DetailsHelper {
}
