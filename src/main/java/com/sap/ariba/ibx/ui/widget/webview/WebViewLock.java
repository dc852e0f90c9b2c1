/*
 * Holds one single-permit Semaphore, so only one acquire can succeed until it is released.
 */
package com.sap.ariba.ibx.ui.widget.webview;

import java.util.concurrent.Semaphore;

public final class WebViewLock {
    public final Semaphore semaphore = new Semaphore(1);
}
