/*
 * Base class for favorites events; each event carries one immutable message resource id.
 */
package product.favorites;

public abstract class FavoritesEvent {
    public final int messageResId;

    public FavoritesEvent(int messageResId){
        this.messageResId = messageResId;
    }
}
