/*
 * Hands both arguments, in order, to BaseValuePair and adds nothing of its own.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import common.BaseValuePair;

public final class ReceiverFilter extends BaseValuePair {
    public ReceiverFilter(Object action, Object mimeType) {
        super(action, mimeType);
    }
}
