package com.sap.ariba.ibx.utils;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ItemListener {

}
