/*
 * Enter-passcode screen, also the base for the change flow. setPasscodePresenter copies optional
 * title, message and button-text extras, plus the RESET_ENABLED and PASSCODE_FINAL_DISABLED flags,
 * into EnterPasscodeArguments. onCreate binds the reset, change-done and cancel buttons to
 * EnterPasscodeActivityClickListener codes 0 to 2. The presenter initialises the view in onStart,
 * and a saved bundle then restores the attempts-label text and visibility and the progress-bar
 * visibility on top of it. resetEnabled travels through the bundle, falling back to the intent
 * flag on a fresh start, and confirming the dialog hands control to
 * EnterPasscodePresenter.requestReset.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Created when we need to unlock keychain, or change existing passcode
 *
 */
@Deprecated
public class EnterPasscodeActivity extends AbstractPasscodeActivity implements DialogInterface.OnClickListener{
	/**
	 * Bound in onCreate; onDestroy clears its click listener.
	 */
	Button resetButton;
	LinearLayout changeFooter;
	Button changeDoneButton;
	Button cancelButton;
	/**
	 * onClick reacts only to clicks that come from this instance.
	 */
	AlertDialog dialog;
	
	static final int CHANGE_PASSCODE = 201;

	/*
	 * Creates an intent which launches the given activity class
	 */
	public Intent generateIntent(Class<?>className) {
		// Builds an explicit intent from this activity to the given class; the caller adds extras
		// and starts it.
		Intent intent = new Intent(this, className);
		return intent;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// The which argument is not checked, so any button of this dialog starts the reset; state
    	// is set to 14 and the dialog dismissed before requestReset runs.
    	if(dialog == this.dialog){
    		EnterPasscodePresenter passcodePresenter = (EnterPasscodePresenter)presenter;
    		passcodePresenter.state = 14;
    		((EnterPasscodeView)passcodePresenter.view).enterActivity.dialog.dismiss();
    		passcodePresenter.requestReset();
    	}
    }
	
	/**
	 * set up Views
	 * restore instance variables
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already built the EnterPasscodePresenter and restored its state, so
        // the casts below are valid.
        super.onCreate(savedInstanceState);
        // A saved bundle takes precedence over the intent, so the value held at save time survives
        // recreation; on a fresh start the value comes from the RESET_ENABLED extra, which is
        // false when absent.
        if (savedInstanceState != null) {
			Log.i(TAG, "restore InstanceState");
			// restore our state
			((EnterPasscodePresenter)presenter).resetEnabled = savedInstanceState.getBoolean(EnterPasscodeActivity.PRESENTER_RESET_STATE);
		}
		else {
			((EnterPasscodePresenter)presenter).resetEnabled = ((EnterPasscodeArguments)presenter.arguments).resetEnabled;
		}
		// set up reset button (0: reset)
		resetButton = (Button) findViewById(R.id.passcode_reset);
		resetButton.setOnClickListener(new EnterPasscodeActivityClickListener(this, 0));
		o4.a(resetButton, this.getApplicationContext());
		// Created without a title, message or buttons.
		dialog = (new AlertDialog.Builder(this)).create();
		changeFooter = (LinearLayout) findViewById(R.id.change_list_footer);
		changeDoneButton = (Button) findViewById(R.id.passcode_change_done);
		// 1: change done
		changeDoneButton.setOnClickListener(new EnterPasscodeActivityClickListener(this, 1));
		o4.a(changeDoneButton, this.getApplicationContext());
		cancelButton =  (Button) findViewById(R.id.passcode_cancel);
		// 2: cancel
		cancelButton.setOnClickListener(new EnterPasscodeActivityClickListener(this, 2));
		o4.a(cancelButton, this.getApplicationContext());
	}

	/*
	 * cleanup on destroy
	 */
	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		// Only the reset listener is cleared here; super then removes the done listener and the
		// text watcher.
		resetButton.setOnClickListener(null);
		super.onDestroy();
	}

	/*
	 * restore view values
	 */
	@Override
	 public void  	onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onStart and only when a saved bundle exists, so these saved
		// values overwrite what presenter.initView just set.
		super.onRestoreInstanceState(savedInstanceState);
		instructionText.setText(savedInstanceState.getString(ATTEMPTS_LABEL_TEXT));
		// A missing key yields 0, which is View.VISIBLE.
		instructionText.setVisibility(savedInstanceState.getInt(ATTEMPTS_LABEL_VISIBILITY));
		progressBar.setVisibility(savedInstanceState.getInt(PROGRESS_BAR_VISIBILITY));
	 }
	
	/*
	 * Save the value to restore it later, when recreating details
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Log.i(TAG, "onSaveInstanceState");
		// resetEnabled and the three view values are written before super adds the presenter
		// state.
		savedInstanceState.putBoolean(PRESENTER_RESET_STATE, ((EnterPasscodePresenter)presenter).resetEnabled);
		savedInstanceState.putString(ATTEMPTS_LABEL_TEXT, instructionText.getText().toString());
		savedInstanceState.putInt(ATTEMPTS_LABEL_VISIBILITY, instructionText.getVisibility());
		savedInstanceState.putInt(PROGRESS_BAR_VISIBILITY, progressBar.getVisibility());
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// initView runs on every start, including returns from another activity, so the view is
		// set up again each time.
		presenter.initView();
	}
	
	@Override
	public void setPasscodeContentView() {
		setContentView(R.layout.activity_enter_passcode);		
	}
	
	@Override
	public void setPasscodePresenter() {
		EnterPasscodeView enterPasscodeView = new EnterPasscodeView(this);
		enterPasscodeView.enterActivity = this;
		EnterPasscodePresenter enterPasscodePresenter = new EnterPasscodePresenter(enterPasscodeView);
		// Default before the intent is read; onCreate then replaces it from the bundle or from the
		// arguments.
		enterPasscodePresenter.resetEnabled = false;
		presenter =  enterPasscodePresenter;
		Intent intent = getIntent();
		EnterPasscodeArguments arguments = new EnterPasscodeArguments(intent);
		// Set to false here, then overwritten by the boolean extras below, which default to false
		// when absent.
		arguments.resetEnabled = false;
		arguments.finalDisabled = false;
		// Each optional extra is copied only when present, so an absent one leaves the field as
		// the EnterPasscodeArguments constructor set it.
		if (intent.hasExtra("PASSCODE_ENTER_TITLE")) arguments.title = intent.getStringExtra("PASSCODE_ENTER_TITLE");
		if (intent.hasExtra("PASSCODE_ENTER_INSTRUCTION_TEXT")) arguments.instructionText = intent.getStringExtra("PASSCODE_ENTER_INSTRUCTION_TEXT");
		if (intent.hasExtra("PASSCODE_CHANGE_TITLE")) arguments.changeTitle = intent.getStringExtra("PASSCODE_CHANGE_TITLE");
		if (intent.hasExtra("PASSCODE_CHANGE_INSTRUCTION_TEXT")) arguments.changeInstructionText = intent.getStringExtra("PASSCODE_CHANGE_INSTRUCTION_TEXT");
		if (intent.hasExtra("RETRY_PASSCODE_MESSAGE")) intent.getStringExtra("RETRY_PASSCODE_MESSAGE");
		if (intent.hasExtra("ONE_ATTEMPT_LEFT_MESSAGE")) intent.getStringExtra("ONE_ATTEMPT_LEFT_MESSAGE");
		if (intent.hasExtra("ATTEMPTS_LEFT_MESSAGE")) arguments.attemptsLeftMessage = intent.getStringExtra("ATTEMPTS_LEFT_MESSAGE");
		if (intent.hasExtra("MAX_ATTEMPTS_REACHED_MESSAGE")) arguments.maxAttemptsReachedMessage = intent.getStringExtra("MAX_ATTEMPTS_REACHED_MESSAGE");
		if (intent.hasExtra("ENTER_CREDENTIALS_MESSAGE")) arguments.enterCredentialsMessage = intent.getStringExtra("ENTER_CREDENTIALS_MESSAGE");
		if (intent.hasExtra("OK_BUTTON")) arguments.okButtonText = intent.getStringExtra("OK_BUTTON");
		if (intent.hasExtra("passcode_enter_done_button_text")) arguments.doneButtonText = intent.getStringExtra("passcode_enter_done_button_text");
		if (intent.hasExtra("passcode_change_skip_button_text")) arguments.skipButtonText = intent.getStringExtra("passcode_change_skip_button_text");
		if (intent.hasExtra("passcode_enter_reset_button_text")) arguments.resetButtonText = intent.getStringExtra("passcode_enter_reset_button_text");
		arguments.resetEnabled = intent.getBooleanExtra("RESET_ENABLED", false);
		arguments.finalDisabled = intent.getBooleanExtra("PASSCODE_FINAL_DISABLED", false);
		// Assigned last, so the presenter sees the fully populated arguments.
		enterPasscodePresenter.arguments = arguments;
	}

	/*
	 * keys of the saved instance state
	 */ 
	private static final String ATTEMPTS_LABEL_TEXT = "AttemptsLabelText";
	private static final String ATTEMPTS_LABEL_VISIBILITY = "AttemptsLabelVisibility";
	private static final String PROGRESS_BAR_VISIBILITY = "ProgressBarVisibility";

	private static final String PRESENTER_RESET_STATE = "PasscodeResetState";

	private static final String TAG = "EnterPasscodeActivity";
}
