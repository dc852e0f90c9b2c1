/*
 * Runs the end-user license agreement step: it inflates its binding, fills the EULA screen from
 * the first ConfigEntry in the flow's screen settings (or a default pointing at a bundled raw HTML
 * page) and loads that page through its WebViewClient. Agreeing locks both buttons and reports the
 * step done. Rejecting locks both buttons and stores a WarningMessage in the flow's business data
 * under the interrupt key; its callbacks either press back or unlock the buttons. onCreateView
 * must set _binding before onViewCreated reads eulaScreen.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.flow.WarningMessage
import app.parcel.ConfigEntry
import app.parcel.EulaPrompt
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.databinding.FragmentEulaBinding

class EulaFragment : FlowStepFragment() {

    /**
     * Casts on every access, so it throws if _binding is null or holds another binding type.
     */
    private val binding get() = _binding as FragmentEulaBinding

    /**
     * Usable only after onCreateView has stored _binding.
     */
    internal val eulaScreen get() = binding.eulaScreen

    /**
     * Built once per fragment instance and reused each time the view is recreated.
     */
    private val webViewClient: WebViewClient = WebViewCallbacks(0, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root;
        // _binding is stored before returning so onViewCreated can reach it.
        return FragmentEulaBinding.inflate(cloneLayoutInflater(inflater), container, false).also {
            _binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the EULA screen configuration, or a default one.
        val config = (FlowContextRegistry.config.screenSettings as List<*>).filterIsInstance<ConfigEntry>().firstOrNull()
            ?: ConfigEntry().apply { url = "file:///android_res/raw/eula.html"}

        eulaScreen.apply {

            eulaConfig = config

            // A null text keeps the layout's own label, while the title's visibility follows
            // titleVisible even when no title text is configured.
            config.titleText?.let { titleText.text = it }
            titleText.visibility = if (config.titleVisible) View.VISIBLE else View.GONE
            config.agreeText?.let { agreeButton.text = it }
            config.rejectText?.let { rejectButton.text = it }

            setWebViewClientAndLoad(webViewClient)

            setAgreeClickListener {
                eulaScreen.apply {
                    // Locking both buttons stops a second tap from reporting the step again or
                    // opening the reject path while completion is handled.
                    agreeButton.isEnabled = false
                    rejectButton.isEnabled = false
                }
                stepDone(R.id.fragment_eula_container,true)
            }

            // Looked up once when the view is created, not on each tap. If no prompt has key
            // "eula_disagree", every dialog text falls back to string resources and the title is
            // null.
            val disagreeReaction =
                (FlowContextRegistry.config.screenSettings as List<*>).filterIsInstance<EulaPrompt>()
                    .firstOrNull { it.key == "eula_disagree" }
            setRejectClickListener {
                eulaScreen.apply {
                    agreeButton.isEnabled = false
                    rejectButton.isEnabled = false
                }

                // get messages from EulaPrompt, or default
                val title = disagreeReaction?.title
                // Each value falls back on its own: a prompt with a body but no declineLabel shows
                // that body with the disagree string resource.
                val message = disagreeReaction?.body ?: getString(R.string.eula_rejected)
                val okButtonLabel = disagreeReaction?.acceptLabel ?: getString(R.string.gen_ok)
                val disagreeButtonLabel = disagreeReaction?.declineLabel ?: getString(R.string.disagree)

                /*
                Request a flow interruption:
                inject business data "key.flow.interrupt.event" with the message.
                 */
                WarningMessage(
                    message,
                    title,
                    okButtonLabel,
                    disagreeButtonLabel,
                    { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    {
                        // Undoes the lock from the reject tap, so both choices can be made again.
                        eulaScreen.apply {
                            agreeButton.isEnabled = true
                            rejectButton.isEnabled = true
                        }
                    }
                ).apply {
                    // Inject business data property "key.flow.interrupt.event"
                    // with this WarningMessage value
                    flowViewModel.businessDataMap[this, "key.flow.interrupt.event"] = true
                }
            }
        }
    }
}
