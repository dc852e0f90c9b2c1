/*
 * Thin static wrappers around platform calls: text run cursor lookup, surface transactions, audio
 * capture policy, underline color and TLS session tickets. None of them checks the running
 * platform, so callers must only reach them where those APIs exist.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.text.TextPaint;
import android.view.SurfaceControl;

import javax.net.ssl.SSLSocket;

/**
 * Static wrappers around newer platform APIs.
 */
public abstract class PlatformCompat {

    /**
     * Both cursor helpers fix the context start at 0 and differ only in the cursor option they
     * pass, so offset is resolved within the text from index 0 to contextEnd.
     */
    public static int getTextRunCursorBasic(TextPaint self, CharSequence text,
                                            int contextEnd, int offset) {
        return self.getTextRunCursor(text, 0, contextEnd, false, offset, 0);  // Left-to-right text
    }

    public static int getTextRunCursorWithFlag(TextPaint self, CharSequence text,
                                               int contextEnd, int offset) {
        return self.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
    }

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void allowAudioCapture(android.media.AudioAttributes.Builder object) {
        object.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void setUnderlineColor(TextPaint object, int color) {
        object.underlineColor = color;
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
