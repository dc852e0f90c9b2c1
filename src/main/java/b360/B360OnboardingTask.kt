package b360

import android.content.Context
import android.content.Intent
import app.requisition3.RequisitionDataManagerFactory
import app.requisition3.createDataManager
import app.screenshot2.PendingTask
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import network.NetworkDataHolder
import okhttp3.OkHttpClient
import scan.callback.ScanStateListener

/**
 * The onboarding task of the requester screens (b360): as AribaOnboardingTask does for the procurement service,
 * it points the b360 requisition data service at the signed-in host when onboarding starts, and resets the
 * session when the app is reset.
 */
class B360OnboardingTask(
    val context: Context,
    private val repository: RequisitionDataManagerFactory,
    private val appPreferences: AppPreferences,
    private val networkDataHolder: NetworkDataHolder,
    private val pendingTask: PendingTask,
) : ScanStateListener {

    override fun onScanStarted() {
        repository.serviceState.value =
            RequisitionDataManagerFactory.createDataManager(networkDataHolder.okHttpClient, networkDataHolder.host)
    }

    /** The app was reset: back to onboarding with a cleared session. */
    override fun onScanStopped() {
        resetSession()
        context.startActivity(Intent(context, OnboardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The requester screens keep no realm, so unlocking after a timeout restores nothing. */
    override fun onScanPaused() = Unit

    override fun onScanResumed() {
        resetSession()
    }

    fun resetSession() {
        val editor = (appPreferences as AppPreferencesImpl).preferences.edit()
        editor.remove("userInfoKey")
        editor.apply()
        pendingTask.enqueueDisableScreenshots()
        // No request reuses the previous host.
        repository.serviceState.value = RequisitionDataManagerFactory.createDataManager(OkHttpClient(), "")
    }
}
