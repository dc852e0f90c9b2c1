package crop;

/**
 * Creates the crop rectangle that a camera frame view shows.
 */
public interface ActionButton {
}
