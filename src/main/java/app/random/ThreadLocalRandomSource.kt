/*
 * Overrides a_2's random methods so that each call draws from the calling thread's own
 * ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.a_2

class ThreadLocalRandomSource : a_2(0) {
    override fun i(): Random {
        return ThreadLocalRandom.current()
    }

    override fun c(): Double {
        return ThreadLocalRandom.current().nextDouble()
    }

    /**
     * until is exclusive; from >= until throws IllegalArgumentException.
     */
    override fun f(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun h(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
