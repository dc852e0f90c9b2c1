/*
 * Base for detectors that share a model manager: the constructor increments the manager's counter
 * and submits EmptyCallable under this instance's cancel token; runDetection checks each image and
 * submits work under the same token; close cancels that token once and queues work on the manager.
 * Both runDetection and close are synchronized, so they cannot interleave.
 */
package app.vision;

import common.BooleanValue;

import tasks.PendingResult;

import androidx.lifecycle.K_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.w_2;

import com.google.android.gms.internal.mlkit_vision_barcode.t6_2;
import com.google.mlkit.common.MlKitException;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MobileVisionBase implements Closeable, w_2, AutoCloseable {
    public static final common.ComponentDescriptor logger = new common.ComponentDescriptor("MobileVisionBase", "", 0);
    /**
     * Once set it is never cleared, so every runDetection after close fails.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final com.google.mlkit.common.sdkinternal.e_2 modelManager;
    public final concurrency.TokenSource taskQueue;
    public final Executor executor;

    public MobileVisionBase(com.google.mlkit.common.sdkinternal.e_2 manager, Executor executor) {
        this.modelManager = manager;
        concurrency.TokenSource tokenSource = new concurrency.TokenSource(9);
        this.taskQueue = tokenSource;
        this.executor = executor;
        // This increment is what keeps the check in close, that the count is above zero, from
        // failing.
        manager.b.incrementAndGet();
        manager.a(executor, EmptyCallable.instance, (compat.platform.CancelToken) tokenSource.token).addFailureListener(ComponentFactory.instance);
    }

    public final synchronized PendingResult runDetection(image.InputImage inputImage) {
        if (this.closed.get()) {
            // A closed detector gets error code 14 in the returned value instead of an exception
            // thrown here.
            return t6_2.d(new MlKitException("This detector is already closed!", 14));
        }
        // A side under 32 rejects the image with code 3; e.g. 32x31 fails while 32x32 passes.
        if (inputImage.width < 32 || inputImage.height < 32) {
            return t6_2.d(new MlKitException("InputImage width and height should be at least 32!", 3));
        }
        // Uses the same token as the constructor's call, so cancelling it in close reaches this
        // work too.
        return this.modelManager.a(this.executor, new AccountingSectionState(this, inputImage), (compat.platform.CancelToken) this.taskQueue.token);
    }

    @K_2(Lifecycle$Event.ON_DESTROY)
    @Override
    public synchronized void close() {
        // getAndSet lets close run only once; a repeated call returns here without cancelling or
        // queuing again.
        if (this.closed.getAndSet(true)) {
            return;
        }
        this.taskQueue.cancel();
        com.google.mlkit.common.sdkinternal.e_2 manager = this.modelManager;
        Executor executor = this.executor;
        BooleanValue.checkState(manager.b.get() > 0);
        tasks.ResultSource completion = new tasks.ResultSource();
        manager.a.q(new app.task.AccountingSectionKt(26, manager, completion), executor);
    }
}
