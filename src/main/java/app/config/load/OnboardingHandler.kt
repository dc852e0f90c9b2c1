/*
 * Routes Android Handler messages to one of two targets chosen by kind. Kind 0 casts target to
 * ConfigLoaderThread and starts or resumes configuration loading. Any other kind casts target to
 * ConfigCallbackHandler and shows onboarding results on the activity. Handled what codes return
 * true. Unknown codes are logged and return false, which lets the Handler run its own
 * handleMessage. The target and msg.obj casts are unchecked, so a wrong kind or payload type
 * throws ClassCastException.
 */
package app.config.load

import android.os.Handler
import android.os.Message
import com.sap.ariba.ibx.onboarding.OnboardingActivityHolder
import com.sap.cloud.mobile.foundation.configurationprovider.UserInputs

class OnboardingHandler( val kind: Int, val target: Any ) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when( kind ){
            // The anonymous extension function makes the ConfigLoaderThread the receiver, so the
            // body reaches its members such as providers, pendingProviders and inputs directly.
            0 -> return (target as ConfigLoaderThread).run( fun ConfigLoaderThread.(): Boolean {
                when( msg.what ){
                    1 -> {
                        ConfigLoaderThread.log.debug( "Starting LoadConfiguration processing." )
                        // A fresh start copies providers into a new mutable list and resets the
                        // index before loading. It passes true only when inputs already holds
                        // entries.
                        pendingProviders = providers.toMutableList()
                        providerIndex = 0
                        loadConfiguration( !inputs.isEmpty(), inputs )
                    }
                    2 -> {
                        ConfigLoaderThread.log.debug( "Continuing LoadConfiguration processing after getting input." )
                        // Resuming expects msg.obj to be a UserInputs. Only providerIndex is reset
                        // here; pendingProviders keeps whatever the previous start left in it.
                        val myInputs = msg.obj as UserInputs
                        providerIndex = 0
                        loadConfiguration( true, myInputs )
                    }
                    else -> {
                        ConfigLoaderThread.log.warn( "Received unexpected message, \"{}\".", msg.what )
                        return false
                    }
                }
                return true
            })
            else -> return (target as ConfigCallbackHandler).run( fun ConfigCallbackHandler.(): Boolean {
                when( msg.what ){
                    1 -> {
                        ConfigCallbackHandler.log.debug( "Calling onCompletion()." )
                        val providerId = msg.obj as ProviderId
                        // arg1 equal to 1 starts onboarding with (false, true). Any other arg1
                        // value shows the file-config failure error.
                        val flag = msg.arg1 == 1
                        // This cast needs the ConfigCallbackHandler instance to also be an
                        // OnboardingActivityHolder, or it throws.
                        val callback = this as OnboardingActivityHolder
                        if( flag ){
                            callback.activity.startOnboarding( false, true)
                        } else {
                            callback.activity.showFileConfigFailError()
                        }
                    }
                    2 -> {
                        ConfigCallbackHandler.log.debug( "Calling onInputRequired()." )
                        // Input-required and error messages both end in the same file-config
                        // failure error as a failed completion.
                        val payload = msg.obj as InputRequiredPayload
                        val myThread = payload.thread
                        val callback = this as OnboardingActivityHolder
                        callback.activity.showFileConfigFailError()
                    }
                    3 -> {
                        ConfigCallbackHandler.log.debug( "Calling onError()." )
                        val payload = msg.obj as InputErrorPayload
                        val myThread = payload.thread
                        val callback = this as OnboardingActivityHolder
                        callback.activity.showFileConfigFailError()
                    }
                    else -> {
                        ConfigCallbackHandler.log.warn( "Received unexpected message, \"{}\".", msg.what )
                        return false
                    }
                }
                return true
            })
        }
    }

}
