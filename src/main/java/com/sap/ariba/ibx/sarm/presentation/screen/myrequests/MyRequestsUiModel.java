/*
 * Empty abstract base that CounterUiModel and CountErrorUiModel extend, so both can be held as one
 * type.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests;

public abstract class MyRequestsUiModel {}
