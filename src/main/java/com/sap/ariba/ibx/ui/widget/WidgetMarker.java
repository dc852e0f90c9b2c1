/*
 * Declares no members, so implementing it adds only this type to a class.
 */
package com.sap.ariba.ibx.ui.widget;

public interface WidgetMarker {
}
