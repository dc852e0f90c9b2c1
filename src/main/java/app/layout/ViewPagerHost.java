package app.layout;

/**
 * Something that holds a view pager.
 */
public interface ViewPagerHost {
}
