/*
 * WrappedTask runs one of three kinds of work, chosen by kind, and returns the delay in
 * nanoseconds until its next run. Kind 0 invokes a ThrowingAction once. Kind 1 sends a ping on an
 * Http2Connection and fails that connection on IOException. Any other kind, including the 2 set by
 * the w_2 constructor, scans the connections in pool.d and may evict the one that has been idle
 * longest.
 */
package app.codec

import actions.ThrowingAction
import androidx.camera.core.w_2
import http2.Http2Connection
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.internal.connection.RealConnection
import threading.SocketUtils

class WrappedTask : Task {
    val kind: Int
    val payload: Any

    /**
     * The payload must match kind, or the cast in runOnce throws ClassCastException.
     */
    constructor(kind: Int, payload: Any, name: String) : super(name, true) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 2 reaches the else branch of runOnce.
     */
    constructor(pool: w_2, name: String) : super(name, true) {
        this.kind = 2
        this.payload = pool
    }

    /**
     * Runs the wrapped work and returns the delay in nanoseconds until the next run, or -1L to
     * not run again.
     */
    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                (payload as ThrowingAction).invoke()
                return -1L
            }
            1 -> {
                val c: Http2Connection = payload as Http2Connection
                try {
                    c.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    c.failConnection(e)
                }
                return -1L
            }
            else -> {
                val pool: w_2 = (payload as w_2)
                val now: Long = System.nanoTime()
                var idleConnectionCount = 0
                var longestIdleDurationNs: Long = Long.MIN_VALUE

                // Find the longest idle connection.
                var longestIdleConnection: RealConnection? = null
                var inUseConnectionCount = 0
                @Suppress("UNCHECKED_CAST")
                for (connection in pool.d as ConcurrentLinkedQueue<RealConnection>) {
                    synchronized(connection) {
                        // A connection counts as in use when pool.b returns a positive number.
                        // Otherwise it is idle, and the scan keeps the one with the largest now
                        // minus q.
                        if (pool.b(connection, now) > 0) {
                            inUseConnectionCount++
                        } else {
                            idleConnectionCount++
                            val idleDurationNs = now - connection.q
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = connection
                                longestIdleDurationNs = idleDurationNs
                            }
                        }
                    }
                }

                var delayNs: Long = pool.a
                // Eviction happens when the longest idle time reaches pool.a or more than 5
                // connections are idle. For example, with pool.a = 300, a longest idle time of 100
                // and 2 idle connections, the delay is 200.
                if (longestIdleDurationNs < delayNs && idleConnectionCount <= 5) {
                    if (idleConnectionCount > 0) {
                        // A connection will be ready to evict soon.
                        delayNs -= longestIdleDurationNs
                    } else if (inUseConnectionCount <= 0) {
                        // No connections, idle or in use.
                        delayNs = -1L
                    }
                } else {
                    // We've found a connection to evict. Remove it from the queue, then close it
                    // outside of the synchronized block.
                    val evicted = longestIdleConnection!!
                    synchronized(evicted) {
                        // Verify that the connection is still idle.
                        if (evicted.p.isNotEmpty()) {
                            return 0L
                        }
                        // If p is not empty or q changed after the scan, return 0L so the scan
                        // reruns at once without evicting anything.
                        if (evicted.q + longestIdleDurationNs != now) {
                            return 0L
                        }
                        evicted.j_2 = true
                        (pool.d as ConcurrentLinkedQueue<*>).remove(evicted)
                    }
                    val socket: Socket = evicted.d!!
                    SocketUtils.closeQuietly(socket)
                    // Once the last connection is removed, cancelAll is called on pool.b.
                    if ((pool.d as ConcurrentLinkedQueue<*>).isEmpty()) {
                        (pool.b as EmptyStateImage).cancelAll()
                    }
                    // A delay of zero reruns the scan at once, so it can look for further
                    // evictions.
                    delayNs = 0L
                }
                return delayNs
            }
        }
    }
}
