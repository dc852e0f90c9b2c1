package app.parcel;

/**
 * Settings of the EULA screen: the page to show (url; a file:///android_res/raw/ url is read from
 * the app's raw resources), whether it is loaded locally, and the texts around it. Null texts keep
 * the screen's own labels.
 */
public class ConfigEntry {
    public String title;
    public String subtitle;
    public String footer;
    public String url;
    public boolean loadLocal;
    public String titleText;
    public boolean titleVisible = true;
    public String agreeText;
    public String rejectText;
}
