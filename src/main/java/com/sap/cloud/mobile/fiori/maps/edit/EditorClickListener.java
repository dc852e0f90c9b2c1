package com.sap.cloud.mobile.fiori.maps.edit;

import android.view.View;

/**
 * Base click listener used by the map editor.
 */

public abstract class EditorClickListener implements View.OnClickListener
{
}
