/*
 * Closes a resource at the end of a block, in the way try-with-resources does. With no pending
 * failure, a close exception propagates unchanged. With a pending failure, the resource is closed
 * through MetadataUtils.closeResource, and any close error is attached to that failure so the
 * original stays primary. A null resource is ignored, and checked exceptions leave through
 * sneakyThrow, so the method declares none.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;

import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.content.res.TypedArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ResourceUtils {
    public static final void closeFinally(AutoCloseable autoCloseable, Throwable cause) {
        if (autoCloseable != null) {
            // No earlier failure is in flight, so the close exception, checked or not, is the one
            // the caller sees.
            if (cause == null) {
                if (autoCloseable instanceof AutoCloseable) {
                    try {
                        autoCloseable.close();
                    } catch (Exception e) {
                        // sneakyThrow itself throws e; the throw keyword here only tells the
                        // compiler that this path ends, so no return value is needed.
                        throw sneakyThrow(e);
                    }
                    return;
                }
                if (autoCloseable instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) autoCloseable;
                    if (executorService == ForkJoinPool.commonPool()) {
                        return;
                    }
                    boolean isTerminated = executorService.isTerminated();
                    if (isTerminated) {
                        return;
                    }
                    executorService.shutdown();
                    boolean terminated = isTerminated;
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException ignored) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                if (autoCloseable instanceof TypedArray) {
                    ((TypedArray) autoCloseable).recycle();
                    return;
                }
                if (autoCloseable instanceof MediaMetadataRetriever) {
                    try {
                        ((MediaMetadataRetriever) autoCloseable).release();
                    } catch (java.io.IOException e) {
                        throw sneakyThrow(e);
                    }
                    return;
                } else if (autoCloseable instanceof MediaDrm) {
                    ((MediaDrm) autoCloseable).release();
                    return;
                } else {
                    throw new IllegalArgumentException();
                }
            }
            // An earlier failure is in flight, so any Throwable from closing, Errors included, is
            // caught here rather than replacing cause.
            try {
                MetadataUtils.closeResource(autoCloseable);
            } catch (Throwable closeError) {
                // The close error is added to cause as suppressed instead of escaping from here.
                kotlin.ExceptionsKt.addSuppressed(cause, closeError);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same exception object is thrown with its own
        // type and stack trace, and callers infer T as an unchecked type.
        throw (T) thrown;
    }
}
