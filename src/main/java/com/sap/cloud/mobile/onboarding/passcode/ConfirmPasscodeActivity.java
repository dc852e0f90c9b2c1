/*
 * Confirm-passcode screen. It supplies the confirm layout and a ConfirmPasscodePresenter built on
 * a ConfirmPasscodeView, then, after the shared setup, binds a cancel button and has the presenter
 * initialise the view during onCreate.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;

@Deprecated
public class ConfirmPasscodeActivity extends AbstractPasscodeActivity {
	Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        cancelButton = (Button) this.findViewById(R.id.passcode_cancel);
		// initView runs in onCreate here, after the base class has bound the shared views it may
		// touch.
		presenter.initView();
		
		// set up button listener (1: cancel)
		cancelButton.setOnClickListener(new PasscodeActivityClickListener(this, 1));
		o4.a(cancelButton, this.getApplicationContext());
	}

	@Override
	public void setPasscodeContentView() {
		setContentView(R.layout.activity_confirm_passcode);		
	}
	
	@Override
	public void setPasscodePresenter() {
		ConfirmPasscodeView confirmPasscodeView = new ConfirmPasscodeView(this);
		// The view gets a back-reference to this activity before the presenter is built on it.
		confirmPasscodeView.confirmActivity = this;
		presenter = new ConfirmPasscodePresenter(confirmPasscodeView);
		// extract arguments
		Intent intent = getIntent();
		// Arguments are parsed from the launching intent on every creation, including recreation.
		presenter.arguments = new ConfirmPasscodeArguments(intent);
	}
	
	/*
	 * log tag
	 */
	private static final String TAG = "ConfirmPasscodeActivity";
}
