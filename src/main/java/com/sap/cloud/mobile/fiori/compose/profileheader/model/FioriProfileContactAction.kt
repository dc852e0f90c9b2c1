package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

class FioriProfileContactAction(avatarResId: Int, @StringRes private val textStringRes: Int?) {
    /**
     * The avatar to display for this contact action
     */
    val avatar = FioriIcon(avatarResId)

    /**
     * The text to display for this contact action
     */
    private var textValue = ""

    val text: String
        /**
         * Resolves textStringRes on the first composed read while text is empty, then keeps that
         * string.
         */
        @Composable
        get() {
            if (TextUtils.isEmpty(textValue)) {
                // not specified, use default text res id
                if (textStringRes != null) {
                    textValue = stringResource(id = textStringRes)
                }
            }
            return textValue
    }
    /**
     * This action is executed when the user taps the contact action
     */
    var action: () -> Unit = {}
    /**
     * Indicates whether this control is available for interaction
     */
    val enabled: Boolean = true

    /** The icon and the action under the names the profile header reads them. */
    val icon: FioriIcon get() = avatar
    val onClick: () -> Unit get() = action


    /**
     * Each preset is one shared instance, so assigning its text or action changes it for every
     * user.
     */
    companion object {
        val CALL: FioriProfileContactAction = FioriProfileContactAction(R.drawable.ic_profile_action_call, R.string.profile_action_call)
        val MAIL: FioriProfileContactAction = FioriProfileContactAction(R.drawable.ic_profile_action_mail, R.string.profile_action_email)
        val CHAT: FioriProfileContactAction = FioriProfileContactAction(R.drawable.ic_profile_action_chat, R.string.profile_action_chat)
        val GO_TO: FioriProfileContactAction = FioriProfileContactAction(R.drawable.ic_profile_action_go_to, R.string.profile_action_go_to)
        val MESSAGES: FioriProfileContactAction = FioriProfileContactAction(R.drawable.ic_profile_action_messages, R.string.profile_action_messages)
    }
}
