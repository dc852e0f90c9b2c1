/*
 * Handles a single message on the given looper. It stores the message's Uri in results[0],
 * releases a thread waiting on the latch, and quits the handler thread.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public final class ResultHandler extends Handler {
  public final Uri[] results;
  public final CountDownLatch latch;
  public final HandlerThread thread;

  public ResultHandler(Looper looper, Uri[] results, CountDownLatch latch, HandlerThread thread) {
    super(looper);
    this.results = results;
    this.latch = latch;
    this.thread = thread;
  }

  @Override
  public final void handleMessage(Message message) {
    results[0] = (Uri) message.obj;
    latch.countDown();
    // The latch is counted down after results[0] is written, so a thread returning from await sees
    // the stored Uri.
    thread.quitSafely();
  }
}
