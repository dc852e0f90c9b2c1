/*
 * Checks what DevLogSink hands to Timber: a tree that the test plants collects each logged
 * message, and the test compares the messages after two events.
 */
package analytics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class DevLogSinkTest {
    private val lines = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += message
        }
    }

    /**
     * Removes the tree after each test, so later Timber logs do not reach this list.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun devLogEventsShowTheirMessageAndOthersTheirName() {
        Timber.plant(tree)
        val sink: Logger2 = DevLogSink()
        sink.log(DevLogEvent("cart opened"))
        sink.log(SignOutTappedEvent.INSTANCE)
        assertEquals(listOf("SARM_DevLog: cart opened", "SARM_signOutTapped"), lines)
    }
}
