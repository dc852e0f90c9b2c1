package com.sap.ariba.ibx.ui;

import com.sap.ariba.ibx.global.mobileservice.version.VersionUpgrade;
import com.sap.ariba.ibx.utils.ItemListener;
import com.sap.ariba.ibx.utils.RealmChanged;

import kotlin.s_2;

public final class MenuActivityCollector implements kotlinx.coroutines.flow.f_2 {
    public final int collectorType;
    public final MenuActivity activity;

    public MenuActivityCollector(MenuActivity menuActivity, int collectorType) {
        this.collectorType = collectorType;
        this.activity = menuActivity;
    }

    @Override
    public final Object h(Object value, kotlin.coroutines.b_2 continuation) {
        // Type 0 collects version upgrades, any other type collects item events.
        switch (collectorType) {
            case 0:
                // Null is ignored. The check is by ordinal, so reordering VersionUpgrade constants
                // changes which value shows the dialog.
                if (value != null && ((VersionUpgrade) value).ordinal() == 1) {
                    activity.showForceUpgradeDialog();
                }
                return s_2.a;
            default:
                // Non-null values must be ItemListener; any other type fails the cast.
                if (value != null && (ItemListener) value instanceof RealmChanged) {
                    activity.onRealmChanged();
                }
                return s_2.a;
        }
    }
}
