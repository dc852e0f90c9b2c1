/*
 * Holds the EULA screen's arguments, its view holder and its load state, which starts at
 * IN_LOADURL.
 */
package com.sap.cloud.mobile.onboarding.eula;

public final class EULAScreenPresenter {

    public EULAScreenArgs args;
    
    public final EULAScreenView view;
    public EULAScreenState state = EULAScreenState.IN_LOADURL;

    public enum EULAScreenState {
        ENABLED,
        IN_LOADURL,
    }

    public EULAScreenPresenter( EULAScreenView view ) {
        this.view = view;
    }
    
}
