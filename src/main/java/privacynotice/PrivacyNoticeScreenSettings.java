package privacynotice;

import com.sap.cloud.mobile.privacy.PrivacyNoticeSettings$Type;

/**
 * What a privacy notice shows: the permission type and the texts of the notice screen and of the
 * dialog. Empty texts and a 0 icon leave the defaults of the type in place.
 */
public class PrivacyNoticeScreenSettings {
    public PrivacyNoticeSettings$Type type;
    public int icon;
    public CharSequence title;
    public CharSequence description;
    public CharSequence buttonText;
    /** The permissions requested for the CUSTOM type. */
    public String[] customPermissions;
    public CharSequence dialogTitle;
    public CharSequence dialogMessage;
    public CharSequence positiveText;
    public CharSequence negativeText;
}
