package app.cache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Bitmap cache keyed by CacheKey, with a map of extras stored beside each bitmap.
 */
public interface BitmapCache {
    void trimToSize(int maxSize);

    CacheValue get2(CacheKey cacheKey);

    void put(CacheKey cacheKey, Bitmap bitmap, Map map);
}
