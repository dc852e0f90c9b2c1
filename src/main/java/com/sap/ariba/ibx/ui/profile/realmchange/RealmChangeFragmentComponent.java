/*
 * Empty marker type that the realm-change fragment's injected component is cast to.
 */
package com.sap.ariba.ibx.ui.profile.realmchange;

public interface RealmChangeFragmentComponent {
}
