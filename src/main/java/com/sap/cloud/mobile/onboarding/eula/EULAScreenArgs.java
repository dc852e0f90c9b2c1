package com.sap.cloud.mobile.onboarding.eula;

import androidx.navigation.serialization.ActionHandlerSettings;

/**
 * EULA Screen Arguments
 *
 */
public final class EULAScreenArgs extends ActionHandlerSettings {

    /** The title text */
    public String title;

    /** The confirm button text */
    public String confirmButtonText;
    
    /** The reject button text */
    public String rejectButtonText;

    /** Local or remote URL */
    public String url;

}
