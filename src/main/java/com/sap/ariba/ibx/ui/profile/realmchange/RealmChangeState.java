/*
 * Result payload carrying a single flag that says whether realm change is enabled.
 */
package com.sap.ariba.ibx.ui.profile.realmchange;

import app.screen.ResultData;

public final class RealmChangeState implements ResultData {
    public final boolean enabled;

    public RealmChangeState(boolean enabled) {
        this.enabled = enabled;
    }
}
