/*
 * Callable whose call returns null; MobileVisionBase submits its shared instance while it is being
 * constructed.
 */
package app.vision;

import java.util.concurrent.Callable;

public final class EmptyCallable implements Callable {
    public static final EmptyCallable instance = new EmptyCallable();

    @Override
    public final Object call() {
        common.ComponentDescriptor logger = MobileVisionBase.logger;
        return null;
    }
}
