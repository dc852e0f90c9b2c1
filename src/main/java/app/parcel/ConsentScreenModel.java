package app.parcel;

import java.util.ArrayList;

/**
 * What a consent (launch) screen shows: its texts, which optional views are visible, and one page
 * per consent detail.
 */
public class ConsentScreenModel {
    public String headline;
    public String primaryButtonText;
    public String demoButtonText;
    public String footerUrl;
    public String secondaryFooterUrl;
    public String eulaUrl;
    public String privacyPolicyUrl;
    /** Milliseconds between pages; -1 keeps the pages from flipping. */
    public int flipInterval = -1;
    public boolean demoButtonVisible;
    public boolean footnoteVisible;
    public boolean agreeCheckboxVisible;
    public boolean agreeChecked;
    public ArrayList<ConsentDetail> details = new ArrayList<>();
}
