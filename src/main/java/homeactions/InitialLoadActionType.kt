package homeactions

/** The home screen opened. */
object InitialLoadActionType : Action()
