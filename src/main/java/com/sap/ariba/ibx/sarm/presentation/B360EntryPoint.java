/*
 * Memberless type; Hilt_B360MenuActivity casts its generated component to it.
 */
package com.sap.ariba.ibx.sarm.presentation;

public interface B360EntryPoint {

}
