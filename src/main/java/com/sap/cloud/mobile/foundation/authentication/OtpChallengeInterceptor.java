package com.sap.cloud.mobile.foundation.authentication;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public final class OtpChallengeInterceptor implements okhttp3.r_2 {
    public final KeyValuePair credentials;
    public final OtpWebViewProcessor listener;
    public final ReentrantLock lock = new ReentrantLock();
    public final ConcurrentLinkedQueue waiting;
    public volatile okhttp3.internal.connection.i connection;
    public boolean ready = false;

    public OtpChallengeInterceptor(KeyValuePair credentials) {
        this.waiting = new ConcurrentLinkedQueue();
        this.credentials = credentials;
        OtpWebViewProcessor processor = new OtpWebViewProcessor();
        processor.config = credentials;
        this.listener = processor;
    }

    @Override
    public final okhttp3.B_2 a(androidx.compose.foundation.lazy.grid.u_2 chain) {
        okhttp3.x request = (okhttp3.x) chain.i;
        okhttp3.B_2 response = chain.f(request);
        String otpHeader = okhttp3.B_2.a("x-smp-authentication", response);
        // Only a header equal to otp-challenge triggers the flow. The first response is closed
        // before the request is sent again.
        if (otpHeader != null && otpHeader.equals("otp-challenge")) {
            fd.d_2 body = response.g;
            if (body != null) {
                body.close();
            }
            // Cleared so that waiters do not treat an earlier success as covering this challenge.
            this.ready = false;
            okhttp3.internal.connection.i connection = (okhttp3.internal.connection.i) chain.g;
            this.acquireConnection(connection);
            // The request is sent once more. A second challenge is returned as is, without another
            // OTP round.
            return chain.f(request);
        }
        return response;
    }

    // Runs the OTP flow once; concurrent callers wait and retry only if it did not succeed
    public final void acquireConnection(okhttp3.internal.connection.i callback) {
        // The first caller runs authenticate while others queue and block on lock. Once released,
        // a waiter repeats the flow only if ready is false and its callback's m is false.
        if (this.lock.tryLock()) {
            this.connection = callback;
            this.waiting.remove(this.connection);
            try {
                this.listener.authenticate();
                // Set only when authenticate returns normally. If it throws, ready stays false and
                // waiters run the flow themselves.
                this.ready = true;
            } finally {
                this.connection = null;
                this.lock.unlock();
            }
        } else {
            this.waiting.add(callback);
            this.lock.lock();

            try {
                if (this.ready || callback.m) {
                    this.waiting.remove(callback);
                } else {
                    this.acquireConnection(callback);
                }
            } finally {
                this.lock.unlock();
            }

        }
    }
}
