/*
 * Keeps one shared registry, built during class initialization with an empty values map, while
 * state and both icon listeners start null until assigned.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

import callbacks.ActionListener;

import com.sap.cloud.mobile.fiori.qrcode.ScannerManager;

import java.util.LinkedHashMap;

public final class TextFieldRegistry {
    public static final TextFieldRegistry Instance;
    public ScannerManager state;
    public ActionListener leadingIcon;
    public ActionListener trailingIcon;
    /**
     * Being a LinkedHashMap, iteration follows insertion order.
     */
    public LinkedHashMap values;

    static {
        TextFieldRegistry registry = new TextFieldRegistry();
        registry.values = new LinkedHashMap<>();
        Instance = registry;
    }
}
