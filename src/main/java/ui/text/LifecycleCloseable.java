/*
 * A Closeable that, once registered as a lifecycle observer, has close called on the owner's
 * ON_DESTROY event.
 */
package ui.text;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import vision.RecognizerApi;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, RecognizerApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
