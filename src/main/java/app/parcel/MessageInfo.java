package app.parcel;

/**
 * What the QR-code confirmation screen shows: a status icon (0 keeps the current one), a headline,
 * a detail and an OK-button text (each null falls back to the screen's default), and the
 * destination path.
 */
public class MessageInfo {
    public int iconResId;
    public String headline;
    public String detail;
    public String destinationPath;
    public String okButtonText;
}
