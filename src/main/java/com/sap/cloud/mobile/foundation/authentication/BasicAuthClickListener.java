/*
 * Handles the button click on a credentials dialog. It reads the username and password fields from
 * the held dialog view and passes both to BasicAuthActivity.sendCredentials along with the held
 * activity.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import com.sap.cloud.mobile.foundation.R;

public final class BasicAuthClickListener implements DialogInterface.OnClickListener
{
  public final BasicAuthActivity activity;
  public final View view;

  public BasicAuthClickListener(BasicAuthActivity activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }

  @Override public final void onClick(DialogInterface dialog, int which)
  {
    View view = this.view;
    // Only the username is trimmed, so spaces at either end of a password are sent as typed.
    String username = ((EditText) view.findViewById(R.id.edittext_username)).getText().toString().trim();
    String password = ((EditText) view.findViewById(R.id.edittext_password)).getText().toString();
    BasicAuthActivity.sendCredentials(activity, username, password);
  }
}
