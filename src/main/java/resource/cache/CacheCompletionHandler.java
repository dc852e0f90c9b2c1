/*
 * Completion callback that ResourceCache attaches to a pending future. When the future finishes,
 * it clears that key's pending entry and, on success only, stores the value as a weak reference.
 * It holds both the cache's own monitor and its lock field while the two maps change.
 */
package resource.cache;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

public final class CacheCompletionHandler implements BiFunction {
    public final ResourceCache cache;
    public final Comparable key;
    public final CompletableFuture future;

    public CacheCompletionHandler(ResourceCache cache, Comparable key, CompletableFuture future) {
        this.cache = cache;
        this.key = key;
        this.future = future;
    }

    @Override
    public final Object apply(Object value, Object error) {
        ResourceCache cache = this.cache;
        Comparable key = this.key;
        CompletableFuture future = this.future;
        Throwable t = (Throwable) error;

        synchronized (cache) {
            synchronized (cache.lock) {
                // only the future that is still pending for this key may publish its result
                if (cache.pendingResources.get(key) == future) {
                    // Example: if futures A and then B were put for key k, A's completion finds B
                    // pending and leaves both maps untouched.
                    cache.pendingResources.remove(key);

                    if (t == null) {
                        cache.resources.put(key, new WeakReference<>(value));
                    }
                }
            }
        }

        return null;
    }
}
