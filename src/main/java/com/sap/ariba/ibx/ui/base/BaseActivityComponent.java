package com.sap.ariba.ibx.ui.base;

public interface BaseActivityComponent {
}
