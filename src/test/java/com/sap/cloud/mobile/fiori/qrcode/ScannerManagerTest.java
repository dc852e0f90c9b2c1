/*
 * Checks that ScannerManager turns broadcasts carrying the registered action into listener calls:
 * a connection-state extra becomes onScanEnabledChanged, a data extra becomes onMessage, and
 * nothing arrives after unregister. Every event goes into one list, so the final assertion checks
 * their order as well.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScannerManagerTest {
    /**
     * The manager listens for whatever action is passed to register, so any string works here.
     */
    private static final String ACTION = "com.example.scanner.OUTPUT";

    @Test
    public void hardwareScannerBroadcastsReachTheListenerUntilUnregistered() {
        Context context = ApplicationProvider.getApplicationContext();
        List<String> events = new ArrayList<>();
        QRCodeListener listener = new QRCodeListener() {
            @Override
            public void onScanEnabledChanged(boolean isEnabled) {
                events.add("enabled=" + isEnabled);
            }

            @Override
            public void onMessage(String message) {
                events.add("message=" + message);
            }
        };
        ScannerManager manager = new ScannerManager();
        manager.register(context, listener, ACTION);

        context.sendBroadcast(new Intent(ACTION).putExtra("com.ipc.qwedge.intent.connectionState", "CONNECTED"));
        context.sendBroadcast(new Intent(ACTION).putExtra("com.ipc.qwedge.intent.connectionState", "DISCONNECTED"));
        // A scan from a device of no known maker carries no readable text.
        context.sendBroadcast(new Intent(ACTION).putExtra("data", "4006381333931"));
        // Broadcasts are delivered on the main looper, so idling it here lets the first three
        // reach the listener before unregister runs.
        ShadowLooper.idleMainLooper();
        manager.unregister(context);
        // This broadcast is sent after unregister and must add no event to the list.
        context.sendBroadcast(new Intent(ACTION).putExtra("com.ipc.qwedge.intent.connectionState", "CONNECTED"));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("enabled=true", "enabled=false", "message="), events);
    }
}
