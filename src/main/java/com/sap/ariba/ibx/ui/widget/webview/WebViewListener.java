/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.sap.ariba.ibx.ui.widget.webview;

public interface WebViewListener {

}
