/*
 * Routes the fragment's search input: typed text goes to the view model for suggestions, a
 * submitted query goes to navigation, and a voice request goes to the recognizer or, in demo mode,
 * to a notice.
 */
package com.sap.ariba.ibx.ui.search

import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.MessageDialog

class SearchInputHandler(val fragment: SearchFragment) {

    fun requestSuggestions(request: String) {
        fragment.searchViewModel.fetchSuggestions(request)
    }

    /** A submitted query opens its results (after it joins the history). */
    fun onInputDetected(query: String) = fragment.navigateSearch(query)

    fun startVoiceInput() {
        if (fragment.isDemoMode) {
            MessageDialog(fragment.requireContext()).apply {
                setTitle(R.string.scanner_title_not_supported)
                setBodyRes(R.string.voice_not_supported)
                // The OK button gets no listener, so any follow-up after the notice comes from the
                // dismiss callback.
                setPositiveButton(R.string.dialog_ok, null)
                resetNegativeButton()
                onDismiss = VoiceClickListener(fragment)
                show()
            }
        } else fragment.startSpeechRecognizer()
    }

}
