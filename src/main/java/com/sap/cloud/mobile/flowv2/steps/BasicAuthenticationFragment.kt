/*
 * Shows a basic-authentication onboarding screen and checks the typed user name and password
 * against the backend before moving the flow on. The OK button is enabled only while both fields
 * are non-empty. Pressing it locks the fields, saves the credentials, clears the fields and
 * WebView session cookies, then awaits authenticateOnServer. Success moves to the metadata
 * download step. Failure unlocks the fields and shows an error on the user name field. Cancel
 * posts a warning whose first action posts a flow interrupt event.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import app.flow.FlowInterruptEvent
import app.flow.WarningMessage
import app.parcel.AuthenticationScreenConfig
import com.sap.cloud.mobile.fiori.formcell.FormCell.CellValueChangeListener
import com.sap.cloud.mobile.fiori.onboarding.BasicAuthenticationScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper.saveBasicCredentials
import app.onboarding.BasicAuthenticationBinding
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BasicAuthenticationFragment : FlowStepFragment(true) {

    /**
     * Casts the base class's shared _binding, so it is usable only after onCreateView has set it.
     */
    private val binding: BasicAuthenticationBinding
        get() = _binding as BasicAuthenticationBinding

    private val basicAuthenticationScreen: BasicAuthenticationScreen
        get() = binding.basicAuthenticationScreen

    /**
     * Returns (success, error text). The text is null on success and on 401, so the caller falls
     * back to its localized invalid-credentials string. Other statuses give "code: message", for
     * example a 500 with message "Internal Server Error" gives "500: Internal Server Error".
     */
    private suspend fun authenticateOnServer(serviceUrl: String): Pair<Boolean, String?> =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .get()
                .url(serviceUrl + "/odata/applications/v4/" + appConfig!!.appId)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()
            var resultPair: Pair<Boolean, String?> = Pair(false, null)
            try {
                // use closes the response on every path, including when the when-branch logs.
                HttpClientProvider.get().newCall(request).execute().use { response ->
                    val message = response.message
                    val code = response.code
                    resultPair = when (code) {
                        in 200..300 -> {
                            Pair(true, null)
                        }
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            logger.warn("Invalid user name or password.")
                            Pair(false, null)
                        }
                        else -> {
                            logger.warn("Authentication error: $message")
                            Pair(false, "$code: $message")
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("Authentication error " + (e.message ?: "Unknown error"))
                resultPair = Pair(false, e.message)
            }
            // Every failed outcome removes the basic.user.name and basic.password entries from the
            // user store.
            if (!resultPair.first) {
                // If there is an error, clear basic credentials
                val userStoreManager = FlowContextRegistry.userStoreManager
                withContext(Dispatchers.IO) {
                    for (key in arrayOf("basic.user.name", "basic.password")) {
                        userStoreManager.userStore.removeValue(key)
                    }
                }
            }
            resultPair
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BasicAuthenticationBinding.inflate(cloneLayoutInflater(inflater), container, false)
        return binding.root
    }

    /**
     * Listeners are detached before super.onDestroyView so the old views no longer hold references
     * to these callbacks.
     */
    override fun onDestroyView() {
        basicAuthenticationScreen.apply {
            userNameField.setCellValueChangeListener(null)
            userNameField.valueView.setOnEditorActionListener(null)
            passwordField.setCellValueChangeListener(null)
            passwordField.valueView.setOnEditorActionListener(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the first AuthenticationScreenConfig in the screen settings, or a default one if
        // none is present. Below, each nullable text replaces the screen's default only when set,
        // and a logoResId of 0 keeps the default logo.
        val config = (FlowContextRegistry.config.screenSettings as List<*>)
            .firstOrNull { it is AuthenticationScreenConfig } as AuthenticationScreenConfig?
            ?: AuthenticationScreenConfig(com.google.common.reflect.ScreenTexts(14, false))
        basicAuthenticationScreen.run {
            config.run {
                if (logoResId != 0) logo.setImageResource(logoResId)
                titleText?.let { titleLabel.text = it }
                subtitleText?.let { subtitleLabel.text = it }
                okButtonText?.let { okButton.text = it }
                cancelButtonText?.let { cancelButton.text = it }
                // INVISIBLE hides the button but keeps its layout space.
                cancelButton.visibility = if (isCancelButtonVisible) View.VISIBLE else View.INVISIBLE
                userNameKey?.let { userNameField.key = it }
                userNameHint?.let { userNameField.hint = it }
                passwordKey?.let { passwordField.key = it }
                passwordHint?.let { passwordField.hint = it }
            }
        }
        // Starts disabled because both fields start empty; the two listeners below are the only
        // code here that re-enables it.
        basicAuthenticationScreen.okButton.isEnabled = false
        val screen = basicAuthenticationScreen
        // Each listener uses the new value for its own field and reads the other field's current
        // value. Editing the user name also clears the error left by a failed attempt; editing the
        // password does not.
        screen.userNameField.setCellValueChangeListener(object : CellValueChangeListener<CharSequence>() { override fun cellChangeHandler(s: CharSequence?) {
            screen.okButton
                .isEnabled = !s.isNullOrEmpty() && !screen.passwordField.value.isNullOrEmpty()
            screen.userNameField.setErrorEnabled(false)
        } })
        screen.passwordField.setCellValueChangeListener(object : CellValueChangeListener<CharSequence>() { override fun cellChangeHandler(s: CharSequence?) {
            screen.okButton.isEnabled =
                !screen.userNameField.value.isNullOrEmpty() && !s.isNullOrEmpty()
        } })

        screen.passwordField.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // The work runs in flowViewModel.viewModelScope; only the HTTP call and the store cleanup
        // switch to Dispatchers.IO.
        screen.setOkButtonClickListener(DebouncedClickListener(2000, { _: View? ->
            flowViewModel.viewModelScope.launch {
                // setup UI
                val okButton = screen.okButton
                val userNameField = screen.userNameField
                val progressBar = screen.progressBar
                // The values are read before the fields are cleared a few lines below, so the
                // cleared fields do not affect the saved credentials.
                val userName = screen.userNameField.value?.toString() ?: ""
                val password = screen.passwordField.value?.toString() ?: ""
                screen.userNameField.isEnabled = false
                screen.passwordField.isEnabled = false
                screen.progressBar.visibility = View.VISIBLE
                saveBasicCredentials(userName, password)
                userNameField.value = ""
                screen.passwordField.value = ""
                okButton.isEnabled = false
                CookieManager.getInstance().removeSessionCookies { }
                val serverUrl: String = SettingsProvider.getSettings().backendUrl
                val (authResult, errMessage) =
                    authenticateOnServer(serverUrl)
                // On success the flow goes on to the extra metadata download step, and the fields
                // stay disabled.
                if (authResult)
                    stepDone(R.id.extra_metadata_download_step)
                else {
                    progressBar.visibility = View.INVISIBLE
                    screen.userNameField.isEnabled = true
                    screen.passwordField.isEnabled = true
                    val errorText =
                        errMessage ?: screen.resources.getString(R.string.the_user_name_or_password_is_not_valid)
                    // The OK button stays disabled after a failure because both fields were
                    // cleared; typing in both fields enables it again.
                    userNameField.isErrorEnabled = true
                    userNameField.error = errorText
                    okButton.isEnabled = false
                }
            }
        }))

        // Posts a WarningMessage under key.flow.interrupt.event. Its first lambda posts
        // FlowInterruptEvent(null) under the same key, and its second lambda does nothing.
        screen.setCancelButtonClickListener(DebouncedClickListener(2000, { _: View? ->
            flowViewModel.businessDataMap.put(
                WarningMessage(
                    getString(R.string.basic_auth),
                    null,
                    getString(R.string.title_ignore_dialog_hide),
                    getString(R.string.title_ignore_dialog_show),
                    {
                        // Interrupt the flow
                        flowViewModel.businessDataMap.put(FlowInterruptEvent(null), "key.flow.interrupt.event", true)
                    },
                    {
                    }
                ),
                "key.flow.interrupt.event",
                true
            )
        }))
    }

    companion object {
        /**
         * A single logger shared by all instances, used only inside authenticateOnServer.
         */
        private val logger: Logger = LoggerFactory.getLogger(BasicAuthenticationFragment::class.java)
    }
}
