package resource.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.CompletableFuture

/** The resource cache: a loading resource is found as its future, then as its value once it has loaded. */
class ResourceCacheTest {
    private val cache = ResourceCache()

    @Test
    fun loadingResourceIsFoundPendingThenLoaded() {
        val loading = CompletableFuture<String>()
        cache.putResource("logo", loading)
        assertSame(loading, cache.findResource("logo"))
        loading.complete("bitmap")
        assertEquals("bitmap", cache.findResource("logo").getNow(null))
        assertNull(cache.findResource("other"))
    }

    @Test
    fun failedOrReplacedLoadsPublishNothing() {
        // A failed load leaves no entry; a failed future that is already done changes nothing.
        val failing = CompletableFuture<String>()
        cache.putResource("a", failing)
        failing.completeExceptionally(IllegalStateException())
        assertNull(cache.findResource("a"))
        cache.putResource("b", CompletableFuture.completedFuture("v1"))
        cache.putResource("b", CompletableFuture.failedFuture<String>(IllegalStateException()))
        assertEquals("v1", cache.findResource("b").getNow(null))

        // Only the latest load of a key publishes its value.
        val first = CompletableFuture<String>()
        val second = CompletableFuture<String>()
        cache.putResource("c", first)
        cache.putResource("c", second)
        first.complete("old")
        assertSame(second, cache.findResource("c"))
        second.complete("new")
        assertEquals("new", cache.findResource("c").getNow(null))
    }
}
