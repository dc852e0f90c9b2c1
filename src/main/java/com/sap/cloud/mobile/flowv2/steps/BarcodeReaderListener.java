/*
 * Takes scanned barcode text and hands it, along with the owning QRReaderFragment, to one of two
 * onBarcodeDetected blocks, picked by the mode set at construction. Mode 0 forwards every message,
 * empty ones included. Any other mode drops empty text. Each forward builds a fresh scope with x.a
 * and passes the new block to x.z. Scan-enable changes are ignored.
 */
package com.sap.cloud.mobile.flowv2.steps;

import com.sap.cloud.mobile.fiori.qrcode.QRCodeListener;
import com.sap.cloud.mobile.fiori.qrcode.ResultCallback;

import kotlinx.coroutines.G_2;

public final class BarcodeReaderListener implements ResultCallback, QRCodeListener {
    public final int mode;
    public final QRReaderFragment this$0;

    public BarcodeReaderListener(QRReaderFragment qRReaderFragment, int which) {
        this.mode = which;
        this.this$0 = qRReaderFragment;
    }

    @Override
    public final void onMessage(String str) {
        switch (this.mode) {
            case 0:
                kotlinx.coroutines.internal.e_2 scope = kotlinx.coroutines.x.a(G_2.b);
                kotlinx.coroutines.t_2 key = kotlinx.coroutines.t_2.a;
                kotlinx.coroutines.x.z(scope, new androidx.compose.ui.text.font.o_2(key, 7), null, new QRReaderFragment$onViewCreated$2$1$4$onBarcodeDetected$2(this.this$0, str, null), 2);
                return;
            default:
                // An empty string stops here, unlike mode 0, which forwards it.
                if (str.length() != 0) {
                    kotlinx.coroutines.internal.e_2 scope2 = kotlinx.coroutines.x.a(G_2.b);
                    kotlinx.coroutines.t_2 key2 = kotlinx.coroutines.t_2.a;
                    kotlinx.coroutines.x.z(scope2, new androidx.compose.ui.text.font.o_2(key2, 8), null, new QRReaderFragment$registerReceivers$listener$1$onBarcodeDetected$2(this.this$0, str, null), 2);
                    return;
                }
                return;
        }
    }

    /**
     * Left empty, so toggling scanning has no effect on this listener.
     */
    @Override
    public void onScanEnabledChanged(boolean z) {
    }
}
