package app.parcel;

/**
 * One page of a consent screen: an image (-1 for none), a title and a description.
 */
public class ConsentDetail {
    public int imageResId = -1;
    public String title;
    public String description;
}
