/*
 * Action carrying the Throwable that made a request fail.
 */
package app.items

data class RequestedItemsFailed(val exception: Throwable) : Action()
