/*
 * Extends ApiClient with a pass-through constructor and builds one shared m_2, defaultOptions,
 * when the class initializes, from a ClientFactory created with 4 and a new b_2.
 */
package app.valvono.client;

import android.content.Context;

import app.api.ApiClient;
import app.api.ApiOptions;
import app.api.ApiSettings;
import app.factory.ClientFactory;
import com.google.mlkit.common.sdkinternal.b_2;
import com.sap.cloud.mobile.foundation.remotenotification.m_2;

public final class DocumentScannerOptions extends ApiClient {
    public static final m_2 defaultOptions;


    public DocumentScannerOptions(
            Context context,
            m_2 options,
            ApiOptions connectionCallbacks,
            ApiSettings connectionFailedListener) {
        super(context, options, connectionCallbacks, connectionFailedListener);
    }


    static {
        // Runs once per class load, so every caller reading defaultOptions sees the same m_2
        // object.
        b_2 factory = new b_2();

        ClientFactory onCreateFactory = new ClientFactory(4);
        defaultOptions = new m_2(
                "",
                onCreateFactory,
                factory);
    }
}
