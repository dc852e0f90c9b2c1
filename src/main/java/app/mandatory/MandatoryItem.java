package app.mandatory;

/**
 * An entry of the mandatory-items sections on the home and product screens.
 */
public interface MandatoryItem {
}
