/*
 * Adapts a ReentrantLock to the SimpleLock interface. The no-argument constructor creates its own
 * lock, while the other wraps a lock the caller passes in, which other code may also hold. Both
 * variants lock and unlock identically. Unlock must come from the thread that holds the lock, or
 * ReentrantLock throws IllegalMonitorStateException. Each lock call needs its own unlock, because
 * holds are counted.
 */
package odata.support;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

public class LockWrapper implements SimpleLock {
    public final int variant;
    public final ReentrantLock reentrantLock;

    public LockWrapper() {
        this.variant = 0;
        this.reentrantLock = new ReentrantLock();
    }

    public LockWrapper(ReentrantLock reentrantLock) {
        this.variant = 1;
        this.reentrantLock = reentrantLock;
    }

    @Override
    public void lock() {
        switch (this.variant) {
            case 0:
                this.reentrantLock.lock();
                return;
            default:
                this.reentrantLock.lock();
                return;
        }
    }

    @Override
    public final void unlock() {
        switch (this.variant) {
            case 0:
                this.reentrantLock.unlock();
                return;
            default:
                this.reentrantLock.unlock();
                return;
        }
    }
}
