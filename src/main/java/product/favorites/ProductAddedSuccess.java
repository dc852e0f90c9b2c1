/*
 * Favorites event whose equality, hash and text all ignore messageResId, so every instance equals
 * every other and prints a fixed count of 1.
 */
package product.favorites;

public final class ProductAddedSuccess extends FavoritesEvent {

    public ProductAddedSuccess(int messageResId) {
        super(messageResId);
    }

    @Override
    public String toString() {
        return "ProductAddedSuccess(numberOfProdAdded=1)";
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with an equals that treats all instances as
        // equal.
        return Integer.hashCode(1);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProductAddedSuccess) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }
}
