/*
 * Caches values by key as weak references and tracks futures still in progress in a second map;
 * lock guards both maps. putResource either stores a finished future's value at once or registers
 * the future as pending and attaches a CacheCompletionHandler, which moves the value over when the
 * future completes. findResource returns a completed future for a live cached value, otherwise the
 * pending future, or null when neither exists.
 */
package resource.cache;

import java.util.Objects;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

public final class ResourceCache implements ResourceCacheApi {
    public final Object lock = new Object();
    public final HashMap resources = new HashMap<>();
    public final HashMap pendingResources = new HashMap<>();

    @Override
    public final long getCapacity() {
        return 0L;
    }

    public final CompletableFuture findResource(Comparable id) {
        Objects.requireNonNull(id, "Parameter 'id' was null.");
        synchronized (lock) {
            Reference reference = (Reference) resources.get(id);
            if (reference != null) {
                Object value = reference.get();
                if (value != null) {
                    return CompletableFuture.completedFuture(value);
                }
                // A cleared reference is dropped so the lookup falls through to the pending map.
                resources.remove(id);
            }

            return (CompletableFuture) pendingResources.get(id);
        }
    }


    public final void putResource(Comparable id, CompletableFuture futureResource) {
        Objects.requireNonNull(id, "Parameter 'id' was null.");
        Objects.requireNonNull(futureResource, "Parameter 'futureResource' was null.");


        if (futureResource.isDone()) {
            if (futureResource.isCompletedExceptionally()) {
                // A failed finished future changes nothing and leaves any earlier entry for the id
                // in place.
                return;
            }

            Object value = futureResource.getNow(null);

            synchronized (lock) {
                resources.put(id, new WeakReference<>(value));
                pendingResources.remove(id);
            }

        } else {
            synchronized (lock) {
                pendingResources.put(id, futureResource);
                // Dropping the old value makes lookups return the new pending future instead.
                resources.remove(id);
            }

            futureResource.handle(new CacheCompletionHandler(this, id, futureResource));
        }
    }
}
