package util;

import java.security.SecureRandom;

/**
 * A ThreadLocal whose per-thread value is chosen by a case number: 15 gives a SecureRandom.
 */
public final class IndexedThreadLocal extends ThreadLocal<Object> {
    public final int kind;

    public IndexedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 15:
                return new SecureRandom();
            default:
                throw new IllegalStateException("unknown thread-local kind " + kind);
        }
    }
}
