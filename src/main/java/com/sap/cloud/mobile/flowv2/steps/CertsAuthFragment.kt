/*
 * Checks certificate-based authentication by sending one request to the app's service URL and
 * reporting the result to the flow. Once the view exists, the request is built and a coroutine in
 * the flow view model's scope runs it on the IO dispatcher. A 200 response completes the
 * certificate authentication step on the main thread. Any other status or an exception posts an
 * interrupt event with an error message instead.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope

import app.flow.FlowInterruptEvent

import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.databinding.FragmentCertsBinding
import com.sap.cloud.mobile.foundation.common.HttpClientProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import org.slf4j.Logger
import org.slf4j.LoggerFactory


class CertsAuthFragment : FlowStepFragment() {

    /**
     * Casts the base class's binding, so it is valid only after onCreateView has inflated it.
     */
    private val binding get() = _binding as FragmentCertsBinding

    private lateinit var request: Request

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app ID is appended directly to the service URL, with no separator added.
        request = Request.Builder()
                .url("${appConfig?.serviceUrl}${appConfig?.appId}")
                .build()
        flowViewModel.viewModelScope.launch { authenticate() }
    }

    private suspend fun authenticate() {
        withContext(Dispatchers.IO) {
            try {
                HttpClientProvider.get().newCall(request).execute().use { response ->
                    if (response.code == 200) {
                        logger.info("Certs authentication successfully")
                        withContext(Dispatchers.Main) { stepDone(R.id.step_certificate_authentication, true) }
                    } else {
                        logger.error(response.message)
                        // drop pooled connections of the shared client
                        HttpClientProvider.get().connectionPool.evictAll()
                        doTerminate(R.string.FLOW_ERR_CERT)
                    }
                }
            } catch (e: Exception) {
                // Catches network failures and anything thrown while handling the response, and
                // reports them with the generic auth message.
                logger.error(e.message)
                doTerminate(R.string.FLOW_ERR_AUTH)
            }
        }
    }

    private suspend fun doTerminate(messageRes: Int) {
        withContext(Dispatchers.Main) {
            val error = FlowInterruptEvent(getString(messageRes))
            // The error reaches the flow through the shared business data map rather than through
            // a direct callback.
            flowViewModel.businessDataMap.put(error, "key.flow.interrupt.event", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCertsBinding.inflate(cloneLayoutInflater(inflater), container, false)
        return binding.root
    }

    companion object {
        private var logger: Logger = LoggerFactory.getLogger(CertsAuthFragment::class.java)
    }
}
