/*
 * Holds one bitmap cache together with its listener as two final references fixed at construction.
 */
package app.cache;

public final class CachePair {
    public final BitmapCache cache;

    public final BitmapCacheListener listener;

    public CachePair(BitmapCache bitmapCache, BitmapCacheListener bitmapCacheListener) {
        this.cache = bitmapCache;
        this.listener = bitmapCacheListener;
    }
}
