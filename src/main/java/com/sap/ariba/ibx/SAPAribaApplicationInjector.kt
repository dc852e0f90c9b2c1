package com.sap.ariba.ibx

/**
 * The singleton component's side of the application: GeneratedApplication fills the application's
 * fields from the component that implements it.
 */
interface SAPAribaApplicationInjector
