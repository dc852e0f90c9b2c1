/*
 * Singleton navigation tab for the "requestsSubGraph" route, handing the route, icons and label to
 * NavigationTab. Any two MyRequestsTab objects are equal, and hashCode returns a constant so that
 * hashing agrees with equality.
 */
package com.sap.ariba.ibx.sarm.presentation.navigation;

import com.sap.ariba.ibx.sarm.R;

public final class MyRequestsTab extends NavigationTab {
    /**
     * The same drawable is passed as both the normal and the selected icon.
     */
    public static final MyRequestsTab INSTANCE = new MyRequestsTab("requestsSubGraph", R.drawable.sarm_ic_tab_requests, R.drawable.sarm_ic_tab_requests, R.string.sarm_tab_requests);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyRequestsTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1118597613;
    }

    @Override
    public final String toString() {
        return "MyRequestsTab";
    }

    public MyRequestsTab(String route, int iconRes, int selectedIconRes, int labelRes) {
        super(route, iconRes, selectedIconRes, labelRes);
    }
}
