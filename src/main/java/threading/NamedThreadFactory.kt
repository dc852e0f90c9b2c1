package threading

import java.util.concurrent.ThreadFactory

// A ThreadFactory whose threads all get the same name and daemon setting.
class NamedThreadFactory(
    private val name: String,
    private val daemon: Boolean
) : ThreadFactory {
    /**
     * Every thread shares one name; daemon threads don't keep the JVM alive.
     */
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name)
        thread.isDaemon = daemon
        return thread
    }
}
