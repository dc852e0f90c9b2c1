/*
 * Callback contract for a bitmap memory cache: lookup by Coil key, storing sized entries, and
 * trimming.
 */
package app.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapCacheListener {
    MemoryCache.Value get2(MemoryCache.Key cacheKey);

    void store(MemoryCache.Key cacheKey, Bitmap bitmap, Map map, int size);

    void trimToSize(int maxSize);
}
