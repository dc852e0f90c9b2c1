package privacynotice;

import com.sap.cloud.mobile.privacy.PrivacyNoticeSettings$Type;

/** State of a privacy notice screen: its type, its views and the settings it was started with. */
public class PrivacyNoticePresenter {
    public PrivacyNoticeSettings$Type type;
    public PrivacyNoticeView view;
    public PrivacyNoticeScreenSettings settings;
}
