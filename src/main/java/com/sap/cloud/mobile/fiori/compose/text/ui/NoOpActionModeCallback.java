/*
 * Action mode callback that declines everything: returning false from creation makes Android abort
 * the action mode, and item clicks and preparation report no handling and no menu change.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class NoOpActionModeCallback implements ActionMode.Callback {

   @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      return false;
   }

   @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      return false;
   }

   @Override public void onDestroyActionMode(ActionMode mode) {
   }

   @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
   }
}
