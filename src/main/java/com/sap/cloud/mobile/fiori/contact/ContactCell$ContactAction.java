package com.sap.cloud.mobile.fiori.contact;

import androidx.annotation.StringRes;

public enum ContactCell$ContactAction {
    CALL(2132017391),
    MESSAGE(2132018117),
    VIDEO_CALL(2132018825),
    EMAIL(2132017574),
    DETAIL(2132017539),
    CUSTOM(2132017489);

    /**
     * Set once per constant from the constructor argument, but it is not final.
     */
    public @StringRes int labelResId;

    ContactCell$ContactAction(@StringRes int labelResId) {
        this.labelResId = labelResId;
    }
}
