/*
 * Contract for showing a message dialog of a given type and dismissing it by that type.
 */
package com.sap.ariba.ibx.ui.widget;

public interface AlertDialogHost {
    void dismiss(AribaAlertDialogType type);

    void showDialog(AribaAlertDialogType type, MessageDialog messageDialog);
}
