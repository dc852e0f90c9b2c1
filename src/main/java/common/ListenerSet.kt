package common

/** The registered listeners, in the order they were added. */
class ListenerSet<T> {
    val items: MutableList<T> = ArrayList()
}
