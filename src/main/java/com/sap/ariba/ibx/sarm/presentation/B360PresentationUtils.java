/*
 * Final class that declares no members.
 */
package com.sap.ariba.ibx.sarm.presentation;

public final class B360PresentationUtils {

}
