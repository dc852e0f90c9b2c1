package com.sap.ariba.ibx.ui.base.permissions;

/**
 * Type injected into the fragments from the app component's permission provider.
 */
public interface PermissionManager {
}
