package app.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCacheListener {
    CacheValue get2(CacheKey cacheKey);

    /**
     * Receives entries dropped from a SizedLruCache, with their bitmap, extras and size.
     */
    void store(CacheKey cacheKey, Bitmap bitmap, Map map, int size);

    void trimToSize(int maxSize);
}
