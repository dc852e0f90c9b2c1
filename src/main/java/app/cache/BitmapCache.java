package app.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

/**
 * Bitmap cache keyed by Coil's memory-cache key, with a map of extras stored beside each bitmap.
 */
public interface BitmapCache {
    void trimToSize(int maxSize);

    MemoryCache.Value get2(MemoryCache.Key cacheKey);

    void put(MemoryCache.Key cacheKey, Bitmap bitmap, Map map);
}
