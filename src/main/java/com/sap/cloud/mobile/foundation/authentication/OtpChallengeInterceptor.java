/*
 * Checks each OkHttp response for an x-smp-authentication header equal to otp-challenge. When it
 * finds one, it closes that response, runs the OTP flow through an OtpWebViewProcessor configured
 * with the given credentials, and then sends the same request again. acquireConnection serializes
 * the flow across concurrent calls: one caller runs authenticate under the lock while the others
 * queue and block. The shared ready flag then tells each waiter whether it still has to run the
 * flow.
 */
package com.sap.cloud.mobile.foundation.authentication;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public final class OtpChallengeInterceptor implements okhttp3.Interceptor {
    public final KeyValuePair credentials;
    public final OtpWebViewProcessor listener;
    public final ReentrantLock lock = new ReentrantLock();
    public final ConcurrentLinkedQueue waiting;
    /**
     * Holds the call that is running authenticate, and is null otherwise.
     */
    public volatile okhttp3.internal.connection.RealCall connection;
    /**
     * Cleared on each new challenge and set only after authenticate returns normally. Waiters read
     * it once they get the lock.
     */
    public boolean ready = false;

    public OtpChallengeInterceptor(KeyValuePair credentials) {
        this.waiting = new ConcurrentLinkedQueue();
        this.credentials = credentials;
        OtpWebViewProcessor processor = new OtpWebViewProcessor();
        processor.config = credentials;
        this.listener = processor;
    }

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        String otpHeader = response.header("x-smp-authentication");
        if (otpHeader != null && otpHeader.equals("otp-challenge")) {
            okhttp3.ResponseBody body = response.body();
            if (body != null) {
                // The challenge body is closed so the discarded response releases its resources
                // before the request is sent again.
                body.close();
            }
            this.ready = false;
            okhttp3.internal.connection.RealCall connection = (okhttp3.internal.connection.RealCall) chain.call();
            this.acquireConnection(connection);
            // The second response is returned as is, without being checked for another challenge.
            return chain.proceed(request);
        }
        return response;
    }

    // Runs the OTP flow once; concurrent callers wait and retry only if it did not succeed
    public final void acquireConnection(okhttp3.internal.connection.RealCall callback) {
        // The first caller runs authenticate while others queue and block on lock. Once released,
        // a waiter repeats the flow only if ready is false and its call is not cancelled.
        if (this.lock.tryLock()) {
            this.connection = callback;
            this.waiting.remove(this.connection);
            try {
                this.listener.authenticate();
                this.ready = true;
            } finally {
                this.connection = null;
                this.lock.unlock();
            }
        } else {
            this.waiting.add(callback);
            this.lock.lock();

            try {
                if (this.ready || callback.isCanceled()) {
                    this.waiting.remove(callback);
                } else {
                    // The retry runs while this thread still holds the lock, so its tryLock
                    // succeeds as a reentrant acquire and this caller runs the flow itself.
                    this.acquireConnection(callback);
                }
            } finally {
                this.lock.unlock();
            }

        }
    }
}
