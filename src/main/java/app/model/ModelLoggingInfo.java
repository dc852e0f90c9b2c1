/*
 * Immutable value holding a model's size, hash and manifest flag; equals, hashCode and toString
 * all use those three fields, so equal instances hash alike.
 */
package app.model;

public final class ModelLoggingInfo {

    public final long size;
    public final String hash;
    public final boolean manifestModel;

    public ModelLoggingInfo(long size, String hash, boolean manifestModel) {
        this.size = size;
        this.hash = hash;
        this.manifestModel = manifestModel;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ModelLoggingInfo) {
            ModelLoggingInfo that = (ModelLoggingInfo) o;
            // hash is compared with String.equals, so it must be non-null in this instance; a null
            // hash would throw here and in hashCode.
            return (this.size == that.size) && this.hash.equals(that.hash)
                    && (this.manifestModel == that.manifestModel);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the high 32 bits of the long into the low ones, as Long.hashCode does.
        h$ ^= (int) ((size >>> 32) ^ size);
        h$ *= 1000003;
        h$ ^= hash.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h$ ^= (manifestModel) ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        return "ModelLoggingInfo{"
                + "size=" + size + ", "
                + "hash=" + hash + ", "
                + "manifestModel=" + manifestModel
                + "}";
    }
}
