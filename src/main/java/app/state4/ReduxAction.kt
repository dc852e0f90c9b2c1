package app.state4

/**
 * The actions of the my-requests store.
 */
sealed class ReduxAction
