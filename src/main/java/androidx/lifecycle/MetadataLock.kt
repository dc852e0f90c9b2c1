package androidx.lifecycle

import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * The metadata lock of one OData service (not a lifecycle class): one instance per service, held by
 * its registry. Queries run under the read lock, so none runs while the metadata is being replaced.
 */
class MetadataLock {
    @JvmField
    val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
}
