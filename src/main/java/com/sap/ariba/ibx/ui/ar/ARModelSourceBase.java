/*
 * Joins ARModelSource and ArModelHolder, leaving getModel for each subclass to supply.
 */
package com.sap.ariba.ibx.ui.ar;

import com.sap.ariba.ibx.data.dto.products.ARModel;

public abstract class ARModelSourceBase implements ARModelSource, ArModelHolder {
  public abstract ARModel getModel();
}
