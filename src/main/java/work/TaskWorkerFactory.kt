package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.sap.ariba.ibx.IndexedProvider
import dagger.internal.Provider

/**
 * WorkManager's worker factory: builds each task through the factory that the singleton component
 * holds under the task's class name. A name it does not hold returns null, so WorkManager falls
 * back to its default factory.
 */
class TaskWorkerFactory(private val factories: Map<String, Provider<*>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val factory = factories[workerClassName]?.get() as? IndexedProvider ?: return null
        return factory.create(appContext, workerParameters)
    }
}
