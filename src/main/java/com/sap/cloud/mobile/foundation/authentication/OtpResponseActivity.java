/*
 * Forwards the intent's data URI to the static OtpWebViewProcessor listener while holding the
 * static lock, then finishes at once whether or not anything was forwarded.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An active activity implementation for receiving the OTP login callback as a URL for processing.
 */
public class OtpResponseActivity extends Activity {
    public static OtpWebViewProcessor listener = null;
    // lock for the listener
    public static final Object lock = new Object();
    public static final Logger log = LoggerFactory.getLogger(OtpResponseActivity.class);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("OtpResponseActivity onCreate invoked.");
        synchronized (lock) {
            // The listener is read only under the lock. An intent with no data is ignored without
            // a log entry, while a missing listener is logged as an error.
            if (listener != null) {
                Uri url = getIntent().getData();
                if (url != null) {
                    listener.handleOtpResult(url);
                }
            } else {
                log.error("OtpResponseActivity onCreate called, but there is no active listener.");
            }
        }
        finish();
    }

}
