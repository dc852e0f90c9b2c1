/*
 * Concrete ClickableItem that passes its clickable flag and optional button-text resource through
 * unchanged.
 */
package app.requisition.ui;

public final class ClickableIconItem extends ClickableItem {
    public ClickableIconItem(boolean clickable, Integer actionButtonTextStringRes) {
        super(clickable, actionButtonTextStringRes);
    }
}
