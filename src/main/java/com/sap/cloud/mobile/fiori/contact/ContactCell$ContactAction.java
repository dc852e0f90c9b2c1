/*
 * Enumerates the contact actions. The constructor stores each constant's label string resource id
 * in labelResId. CUSTOM uses a contact_action string, while the others use profile_action strings.
 */
package com.sap.cloud.mobile.fiori.contact;

import androidx.annotation.StringRes;
import com.sap.cloud.mobile.fiori.R;

public enum ContactCell$ContactAction {
    CALL(R.string.profile_action_call),
    MESSAGE(R.string.profile_action_email),
    VIDEO_CALL(R.string.profile_action_chat),
    EMAIL(R.string.profile_action_go_to),
    DETAIL(R.string.profile_action_messages),
    CUSTOM(R.string.contact_action_custom);

    public @StringRes int labelResId;

    ContactCell$ContactAction(@StringRes int labelResId) {
        this.labelResId = labelResId;
    }
}
