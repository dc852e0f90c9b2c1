// Stand-in for the Apptentive SDK (see Apptentive.kt): receives the outcome of an engagement.
package apptentive.com.android.feedback

fun interface EngagementCallback {
    fun onComplete(result: EngagementResult)
}
