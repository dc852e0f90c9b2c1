package com.sap.ariba.ibx.ui;

import androidx.navigation.NavDirections;

/**
 * One entry of the menu's navigation bar or rail (NavigationWidget): its icons, its label and
 * where it leads. The entry opens menuItemId, the start screen of its part of app_graph, and is
 * shown selected while that part is on top.
 */
public abstract class NavItem {
    public final int resIcon;
    public final int resSelectedIcon;
    public final int titleRes;
    public final NavDirections destination;
    public final Integer menuItemId;

    protected NavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        this.resIcon = resIcon;
        this.resSelectedIcon = resSelectedIcon;
        this.titleRes = titleRes;
        this.destination = destination;
        this.menuItemId = menuItemId;
    }

    public int getUnselectedIconResId() {
        return resIcon;
    }

    public int getSelectedIconResId() {
        return resSelectedIcon;
    }

    public int getLabelResId() {
        return titleRes;
    }

    public int getDestinationId() {
        return menuItemId;
    }
}
