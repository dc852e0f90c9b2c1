/*
 * Hosts the Compose UI for the requisition app after sign-in and owns the lifecycle-bound
 * resources around it. In onCreate, Hilt fills the injected fields, Koin is started with three of
 * them, a network request is registered, and the content is set with the session's persona
 * provided to the tree. The sign-out callback handed to SarmApp logs the tap, starts a reset that
 * later opens the logout deep link and finishes, and clears the shared session. Resources are
 * undone in the paired lifecycle callbacks: the network callback in onDestroy and the Apptentive
 * registration in onPause.
 */
package com.sap.ariba.ibx.sarm.presentation

import analytics.Logger2
import analytics.SignOutTappedEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import app.auth.Name
import app.auth.UserProfile
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.di.startSarmKoin
import com.sap.ariba.ibx.sarm.domain.data.Persona
import connectivity.NetworkStateCallback
import dagger.hilt.android.AndroidEntryPoint
import app.engagement.AlchemerEngager
import javax.inject.Inject
import app.network.ConnectivityMonitor
import app.screenshot2.PendingTask
import app.theme.ThemePreferenceStore

@SuppressWarnings("DEPRECATION")
@AndroidEntryPoint
class B360MenuActivity : Hilt_B360MenuActivity(), ApptentiveActivityInfo {

    /**
     * Shared session whose persona feeds the composition and whose persona, email and name the
     * sign-out callback resets.
     */
    @Inject lateinit var b360UserSession: UserProfile
    @Inject lateinit var logger: Logger2
    @Inject lateinit var networkUtil: ConnectivityMonitor
    @Inject lateinit var appSetting: AppSetting
    @Inject lateinit var flowManager: FlowManager
    @Inject lateinit var alchemerManager: AlchemerEngager
    @Inject lateinit var pendingTask: PendingTask
    @Inject lateinit var themeManager: ThemePreferenceStore
    @Inject lateinit var requisitionRepository: RequisitionRepository
    /**
     * Kept so onDestroy can unregister the same callback that onCreate requested; null until
     * onCreate runs.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @SuppressLint("MissingInflatedId")
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Hilt fills the injected fields during super.onCreate, so anything that reads them, such
        // as startSarmKoin below, has to come after this call.
        super.onCreate(savedInstanceState)
        // The navigation graph's view models come from Koin, built from this activity's graph.
        startSarmKoin(b360UserSession, logger, requisitionRepository)

        val request = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        }.build()

        // Multiple transport types are alternatives: a network with internet capability over
        // Wi-Fi, cellular or Ethernet satisfies this request. It is released at destroy.
        networkCallback = NetworkStateCallback(1, networkUtil).also { networkUtil.connectivityManager.requestNetwork(request, it) }

        setContent {
            // This runs inside the composition, so the stored theme is applied again each time
            // this root content recomposes.
            themeManager.applyTheme(themeManager.preferences.getTheme())
            // Recomputed from the activity's window metrics, so a rotation or resize yields a new
            // class that is passed down as icon.
            val icon = calculateWindowSizeClass(this@B360MenuActivity)
            // Descendants read the persona through LocalB360Persona; the value is the one held by
            // the session when this block composes.
            CompositionLocalProvider(
                LocalB360Persona provides b360UserSession.persona) {
                // The trailing lambda is SarmApp's onLogout.
                SarmApp(networkUtil, icon, appSetting, flowManager, alchemerManager) {
                    logger.log(SignOutTappedEvent.INSTANCE)
                    // The deep link and finish happen only inside the callback given to
                    // startReset, not directly here.
                    flowManager.startReset(this) {
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("deeplinkinternal://logout")
                        })
                        finish()
                    }

                    // These steps run right after startReset is called, without waiting for its
                    // callback.
                    pendingTask.enqueueDisableScreenshots()

                    // The session is reset to a neutral state: an unsupported persona, an empty
                    // email and an empty name.
                    b360UserSession.persona = Persona.UNSUPPORTED
                    b360UserSession.email = ""
                    b360UserSession.name = Name.EMPTY
                    val theme = Theme.LIGHT_MODE
                }
            }
        }
    }


    // Apptentive activity callbacks
    override fun getApptentiveActivityInfo(): Activity {
        // Apptentive uses the returned activity to show its UI, so it must be the foreground one.
        return this
    }

    override fun onDestroy() {
        // The safe call skips unregistering when onCreate never stored a callback.
        networkCallback?.let { networkUtil.connectivityManager.unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    override fun onPause() {
        // Unregistering on pause and registering on resume keep Apptentive bound only while this
        // activity is in the foreground.
        Apptentive.unregisterApptentiveActivityInfoCallback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Apptentive.registerApptentiveActivityInfoCallback(this)
    }

    companion object
}
