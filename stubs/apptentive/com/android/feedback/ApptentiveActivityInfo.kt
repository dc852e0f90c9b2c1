// Stand-in for the Apptentive SDK (see Apptentive.kt): the activity that would show interactions.
package apptentive.com.android.feedback

import android.app.Activity

interface ApptentiveActivityInfo {
    fun getApptentiveActivityInfo(): Activity
}
