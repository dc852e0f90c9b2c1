/*
 * Builds, once at class load, a table that turns a version-upgrade constant's ordinal into a small
 * case number for a switch. Each slot is filled in its own try block that swallows
 * NoSuchFieldError. A constant missing at run time therefore leaves its slot at 0, and the switch
 * takes its default branch.
 */
package com.sap.ariba.ibx.ui;

import com.sap.ariba.ibx.global.mobileservice.version.VersionUpgrade;
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType;

public abstract class UpgradeDialogSwitchMap {
    public static final int[] $SwitchMap$com$sap$ariba$ibx$global$mobileservice$version$VersionUpgrade;

    static {
        // The table is sized by the enum's constant count. Ordinal 0 maps to case 1 and ordinal 1
        // to case 2, so a lookup at index 1 yields 2.
        int[] versionUpgradeMap = new int[VersionUpgrade.values().length];
        try {
            versionUpgradeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            VersionUpgrade upgrade = VersionUpgrade.SUPPORTED_VERSION;
            versionUpgradeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] dialogTypeMap = new int[AribaAlertDialogType.values().length];
        try {
            dialogTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AribaAlertDialogType type = AribaAlertDialogType.DEFAULT;
            dialogTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            AribaAlertDialogType type = AribaAlertDialogType.DEFAULT;
            dialogTypeMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            AribaAlertDialogType type = AribaAlertDialogType.DEFAULT;
            dialogTypeMap[7] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sap$ariba$ibx$global$mobileservice$version$VersionUpgrade = versionUpgradeMap;
    }
}
