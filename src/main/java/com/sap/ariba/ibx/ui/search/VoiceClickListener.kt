package com.sap.ariba.ibx.ui.search

/** Runs when the demo mode's voice notice is dismissed: the search screen then starts speech recognition. */
class VoiceClickListener(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() = fragment.startSpeechRecognizer()
}
