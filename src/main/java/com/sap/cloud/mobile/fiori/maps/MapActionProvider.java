package com.sap.cloud.mobile.fiori.maps;

/**
 * Supplies the actions of a map's overlay toolbar.
 */
public interface MapActionProvider {
}
