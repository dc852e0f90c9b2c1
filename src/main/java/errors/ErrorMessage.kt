package errors

import androidx.annotation.StringRes

/** An error a screen shows as a banner: the message's string resource. */
data class ErrorMessage(@StringRes val messageId: Int)
