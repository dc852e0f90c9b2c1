package com.sap.ariba.ibx.sarm.presentation.navigation;

import com.sap.ariba.ibx.sarm.R;

public final class ToDosTab extends NavigationTab {
    /**
     * The same drawable is passed for both the normal and the selected icon.
     */
    public static final ToDosTab INSTANCE = new ToDosTab("todo", R.drawable.sarm_ic_tab_todo, R.drawable.sarm_ic_tab_todo, R.string.sarm_tab_todo);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToDosTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1973809280;
    }

    @Override
    public final String toString() {
        return "ToDosTab";
    }

    public ToDosTab(String route, int iconRes, int selectedIconRes, int labelRes) {
        super(route, iconRes, selectedIconRes, labelRes);
    }
}
