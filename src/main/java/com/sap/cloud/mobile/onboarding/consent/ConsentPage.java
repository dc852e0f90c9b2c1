package com.sap.cloud.mobile.onboarding.consent;

import java.io.Serializable;

/**
 * One page of the consent screen: its title and text, and the learn more link shown below them.
 * Pages travel to {@link ConsentScreenActivity} in the "SCREENS" extra.
 */
public class ConsentPage implements Serializable {
    public String title;
    public String body;
    /** Text of the learn more link; every page needs one. */
    public String learnMoreText;
    public String learnMoreUrl;
}
