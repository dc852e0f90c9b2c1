/*
 * Each call to p pairs a qualifier class chosen by kind with Executor as the lookup key, fetches
 * that executor from the container and adapts it with asCoroutineDispatcher.
 */
package app.dispatch

import com.dynatrace.agent.storage.db.d_2
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import l7.a_2
import l7.b_2
import l7.c_2
import m7.f_2
import m7.q_2

// Wraps the executor registered under the qualifier selected by kind as a coroutine dispatcher.
class ExecutorProvider(@JvmField val kind: Int) : f_2<CoroutineDispatcher> {
    /**
     * The four shared instances cover kinds 0 to 3, one for each branch of p.
     */
    companion object {
        @JvmField
        val FIRST = ExecutorProvider(0)
        @JvmField
        val SECOND = ExecutorProvider(1)
        @JvmField
        val THIRD = ExecutorProvider(2)
        @JvmField
        val FOURTH = ExecutorProvider(3)
    }

    override fun p(container: d_2): CoroutineDispatcher {
        // Kinds 0, 1 and 2 each map to their own qualifier; any other value, such as 3 or 5, falls
        // to the else branch.
        return when (kind) {
            0 -> container.e(q_2(a_2::class.java, Executor::class.java)).asCoroutineDispatcher()
            1 -> container.e(q_2(c_2::class.java, Executor::class.java)).asCoroutineDispatcher()
            2 -> container.e(q_2(b_2::class.java, Executor::class.java)).asCoroutineDispatcher()
            else -> container.e(q_2(l7.d_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }
}
