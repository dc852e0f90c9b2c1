/*
 * Favorites event holding a product count; equals, hashCode and toString depend only on that
 * count, never on messageResId.
 */
package product.favorites;

public final class ProductAddedWithMandatoryItem extends FavoritesEvent {
    public final int numberOfProducts;

    public ProductAddedWithMandatoryItem(int numberOfProducts) {
        // The message resource id is fixed here rather than passed in, so every instance shares
        // it.
        super(2132017543);
        this.numberOfProducts = numberOfProducts;
    }

    @Override
    public String toString() {
        return "ProductAddedWithMandatoryItemSuccess(numberOfProdAdded=" + this.numberOfProducts + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.numberOfProducts);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProductAddedWithMandatoryItem) {
                ProductAddedWithMandatoryItem that = (ProductAddedWithMandatoryItem) other;
                // Distinct instances with equal counts compare equal; for example, two built with
                // 3 match.
                if (this.numberOfProducts == that.numberOfProducts) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
