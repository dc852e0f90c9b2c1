/*
 * Favorites event with a shared REMOVED instance built from a string resource; equality and
 * hashing ignore messageResId.
 */
package product.favorites;

import com.sap.ariba.ibx.R;

public final class RemovedFromFavorites extends FavoritesEvent {
    public static final RemovedFromFavorites REMOVED = new RemovedFromFavorites(R.string.removed_from_favorites_message);

    public RemovedFromFavorites(int messageResId) {
        super(messageResId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any RemovedFromFavorites matches, even one built with another message id, but an
        // AddedToFavorites never does.
        if (!(other instanceof RemovedFromFavorites)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 569061812;
    }

    @Override
    public String toString() {
        return "RemovedFromFavorites";
    }
}
