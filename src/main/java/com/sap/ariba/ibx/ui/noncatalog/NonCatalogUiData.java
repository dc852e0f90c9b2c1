/*
 * ResultData with no fields or methods; instances carry no values.
 */
package com.sap.ariba.ibx.ui.noncatalog;

import app.screen.ResultData;

public final class NonCatalogUiData implements ResultData {
}
