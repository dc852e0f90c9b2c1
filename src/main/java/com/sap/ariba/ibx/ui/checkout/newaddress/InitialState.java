package com.sap.ariba.ibx.ui.checkout.newaddress;

import app.screen.ResultData;

/**
 * Result data of this form screen without any values
 */
public final class InitialState implements ResultData {

    /**
     * This result type has no data, so a singleton is sufficient
     */
    public static final InitialState INSTANCE = new InitialState();
}
