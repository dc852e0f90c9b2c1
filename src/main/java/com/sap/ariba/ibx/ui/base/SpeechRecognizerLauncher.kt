/*
 * Starts the system speech recognizer from a fragment and hands the first recognized phrase to a
 * caller's callback. The result launcher is registered when the object is built, so it must be
 * created before the fragment starts. Each startListening call replaces the stored callback, and
 * the result handler reads that callback when the recognizer returns.
 */
package com.sap.ariba.ibx.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment

class SpeechRecognizerLauncher(fragment: Fragment) : BaseAribaComponent {
    /**
     * A result that arrives before any startListening call goes to this no-op.
     */
    private var resultCallback: (String) -> Unit = {}

    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(StartActivityForResult()) { result ->
            val spokenText: String? =
                result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
            // A cancelled recognition leaves data null, so the callback is not called.
            spokenText?.let {
                resultCallback.invoke(it)
            }
        }

    fun startListening(onUnavailable: () -> Unit, callback: (String) -> Unit) {
        try {
            // Stored before launch, so the callback is already set when the result returns.
            resultCallback = callback
            val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
            }
            launcher.launch(recognizerIntent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed activity handles the recognize-speech intent.
            onUnavailable.invoke()
        }
    }


}
