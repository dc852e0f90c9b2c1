/*
 * Favorites event with a shared ADDED instance built from a string resource. Its equality ignores
 * messageResId, so any two AddedToFavorites instances are equal.
 */
package product.favorites;

import com.sap.ariba.ibx.R;

public final class AddedToFavorites extends FavoritesEvent {

    public static final AddedToFavorites ADDED = new AddedToFavorites(R.string.added_to_favorites_message);

    public AddedToFavorites(int messageResId) {
        super(messageResId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddedToFavorites)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash stays consistent with equals, which treats every instance as equal.
        return 1970345187;
    }

    @Override
    public String toString() {
        return "AddedToFavorites";
    }
}
