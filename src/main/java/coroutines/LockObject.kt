package coroutines

/**
 * A plain object that callers synchronize on.
 */
class LockObject
