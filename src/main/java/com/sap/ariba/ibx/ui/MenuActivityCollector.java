/*
 * Routes values emitted by a flow into the menu activity. The collector type chosen at
 * construction decides whether each value is read as a version upgrade or as an item event.
 */
package com.sap.ariba.ibx.ui;

import com.sap.ariba.ibx.global.mobileservice.version.VersionUpgrade;
import com.sap.ariba.ibx.utils.ItemListener;
import com.sap.ariba.ibx.utils.RealmChanged;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MenuActivityCollector implements FlowCollector<Object> {
    public final int collectorType;
    public final MenuActivity activity;

    public MenuActivityCollector(MenuActivity menuActivity, int collectorType) {
        this.collectorType = collectorType;
        this.activity = menuActivity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Type 0 collects version upgrades, any other type collects item events.
        switch (collectorType) {
            case 0:
                // Non-null values must be VersionUpgrade or the cast throws; only the constant
                // with ordinal 1 opens the force-upgrade dialog.
                if (value != null && ((VersionUpgrade) value).ordinal() == 1) {
                    activity.showForceUpgradeDialog();
                }
                return Unit.INSTANCE;
            default:
                // Non-null values must be ItemListener instances or the cast throws; only
                // RealmChanged events reach the activity, and both branches return at once without
                // suspending.
                if (value != null && (ItemListener) value instanceof RealmChanged) {
                    activity.onRealmChanged();
                }
                return Unit.INSTANCE;
        }
    }
}
