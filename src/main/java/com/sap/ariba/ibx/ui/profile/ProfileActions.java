/*
 * A marker interface with no members. Hilt_ProfileFragment casts its generated component to it.
 */
package com.sap.ariba.ibx.ui.profile;

public interface ProfileActions {
}
