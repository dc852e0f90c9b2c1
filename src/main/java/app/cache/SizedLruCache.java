package app.cache;

import androidx.collection.s_2;

import app.core.TaggedHolder;

public final class SizedLruCache extends s_2 {
    public final TaggedHolder owner;

    public SizedLruCache(int maxSize, TaggedHolder taggedHolder) {
        super(maxSize);
        this.owner = taggedHolder;
    }

    // Hands a dropped entry on to the owner's listener.
    @Override
    public void c(Object cacheKey, Object cacheEntry, Object replacement) {
        CacheEntry entry = (CacheEntry) cacheEntry;
        ((BitmapCacheListener) this.owner.value).store((CacheKey) cacheKey, entry.bitmap, entry.extras, entry.size);
    }

    // Weight of an entry against the cache limit.
    @Override
    public int m(Object cacheKey, Object cacheEntry) {
        return ((CacheEntry) cacheEntry).size;
    }
}
