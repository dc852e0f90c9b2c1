package com.sap.cloud.mobile.foundation.authentication;

/**
 * Runtime exception thrown when a method is called from a non-&lt;b>UI&lt;/b> thread, or a thread other than the
 * specified thread, respectively.
 */
final class ThreadSafety$CalledFromWrongThreadException extends RuntimeException {
    /**
     * Unchecked, so thread checks can throw it without a throws clause.
     */
    public ThreadSafety$CalledFromWrongThreadException(String msg) {
        super(msg);
    }
}
