package resource.cache;

/** A cache of loaded resources (ResourceCache): how many entries it is meant to hold. */
public interface ResourceCacheApi {
    long getCapacity();
}
