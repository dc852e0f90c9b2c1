package homeactions

/** The actions of the home screen's store. */
sealed class Action
