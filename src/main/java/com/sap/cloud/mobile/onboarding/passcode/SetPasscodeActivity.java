/*
 * Create-passcode screen. setPasscodePresenter builds a SetPasscodePresenter at state 28 with
 * PasscodeCreateParams from the intent, and onStart branches on that state. At 28 it moves to 26
 * and starts a PasscodeResetTask on the shared ActionHandlerTaskFragment, and at 26 it does
 * nothing, so a recreated activity does not start a second task. At 29 it shows the null-policy
 * dialog, and otherwise it applies the stored policy. The skip flag and the policy survive
 * recreation through the bundle, the dialog's positive button starts the same reset task, and its
 * negative button finishes with POLICY_CANCELLED.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import androidx.appcompat.app.AlertDialog;

@Deprecated
public class SetPasscodeActivity extends AbstractPasscodeActivity implements DialogInterface.OnClickListener {
	ImageView lowercaseImage;
	ImageView uppercaseImage;
	ImageView digitImage;
	ImageView symbolImage;
	TextView lowerCaseLabel;
	TextView upperCaseLabel;
	TextView digitCaseLabel;
	TextView symbolCaseLabel;
	LinearLayout lowercaseLayout;
	LinearLayout uppercaseLayout;
	LinearLayout digitLayout;
	LinearLayout symbolLayout;
	LinearLayout mainLinearLayout;
	/**
	 * Created empty in onCreate and exposed by getDialog; onClick only reacts to clicks from this
	 * instance.
	 */
	AlertDialog dialog;
	Button skipButton;
	
	/**
	 * Result code set when the dialog's negative button finishes the activity.
	 */
	public static final int POLICY_CANCELLED = 55;
	static final int CONFIRM_PASSCODE = 301;
	
	/*
	 * Creates an intent which launches the given activity class
	 */
	public Intent generateIntent(Class<?>className) {
		// Builds an explicit intent from this activity to the given class.
		Intent intent = new Intent(SetPasscodeActivity.this, className);
		return intent;
	}

	public AlertDialog getDialog() {
		return this.dialog;
	}

	public ActionHandler getValidationActionHandler() {
		Log.i(TAG, "get action handler PasscodeValidationActionHandler");
		ActionHandler handler;
		// The cast holds because setPasscodePresenter assigns PasscodeCreateParams as the
		// arguments.
		String handlerProvider = ((PasscodeCreateParams)presenter.arguments).validationActionHandler;
		// Same two-way choice as getActionHandler, but keyed on validationActionHandler, the
		// validation_action_handler name and SetPasscodeContract.
		if(handlerProvider!=null) {
			handler = (ActionHandler) n4.b(SetPasscodeContract.class, handlerProvider, "");
		} else {
			handler = (ActionHandler) n4.a(this, "validation_action_handler", SetPasscodeContract.class);
		}
		return handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AbstractActionHandlerTask resetTask=null;
		if(dialog==this.dialog){
			// Any other button code falls through both branches and does nothing.
			if(which==DialogInterface.BUTTON_POSITIVE){
				SetPasscodePresenter p = (SetPasscodePresenter) presenter;
				PasscodeView v = p.view;
				((SetPasscodeView)v).activity.dialog.dismiss();
				// State 26 is set before the task starts, so onStart after a recreation does not
				// start it again.
				p.state = 26;
				AbstractPasscodeActivity activity = ((SetPasscodeView) p.view).activity;
				ActionHandlerTaskFragment actionHandlerTaskFragment = activity.actionHandlerTaskFragment.get();
				// The fragment is held weakly; if it has already been cleared, no task is built
				// and the null-policy dialog is shown instead.
				if(actionHandlerTaskFragment!=null){
				    resetTask = new PasscodeResetTask(0, actionHandlerTaskFragment);
					resetTask.handler = activity.getActionHandler();
				}
				if (resetTask!=null){
					ActionHandlerTaskFragment actionHandlerTaskFragment1 = v.activity.actionHandlerTaskFragment.get();
					// The reference is read again; if it was cleared in between, the task is not
					// started and no dialog is shown.
					if(actionHandlerTaskFragment1 !=null){
						actionHandlerTaskFragment1.start(resetTask);
					}
				}
				else{
					p.showNullPolicyDialog();
				}
			}
			else if(which==DialogInterface.BUTTON_NEGATIVE){
				Activity activity = ((SetPasscodeView)((SetPasscodePresenter) presenter).view).activity;
				// The caller receives POLICY_CANCELLED with a null Intent.
				activity.setResult(POLICY_CANCELLED, null);
				activity.finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which has already rebuilt the presenter and restored its
		// state.
		if (savedInstanceState != null) {
			Log.i(TAG, "restore InstanceState");
			((SetPasscodePresenter) presenter).skipAllowed = savedInstanceState.getBoolean(PRESENTER_SKIP_STATE);
			PasscodePolicy policy = (PasscodePolicy) savedInstanceState.getSerializable(PASSCODE_POLICY);
			// The policy is saved only when it is non-null, so a missing key leaves the
			// presenter's policy as it is.
			if(policy!=null){
				((SetPasscodePresenter) presenter).policy = policy;
			}
		}
		lowercaseLayout = (LinearLayout) findViewById(R.id.lowercase_layout);
		uppercaseLayout = (LinearLayout) findViewById(R.id.uppercase_layout);
		digitLayout = (LinearLayout) findViewById(R.id.digit_layout);
		symbolLayout = (LinearLayout) findViewById(R.id.symbol_layout);
		lowerCaseLabel = (TextView) findViewById(R.id.lowercase_label);
		upperCaseLabel = (TextView) findViewById(R.id.uppercase_label);
		digitCaseLabel = (TextView) findViewById(R.id.digit_label);
		symbolCaseLabel = (TextView) findViewById(R.id.symbol_label);
		lowercaseImage = (ImageView) findViewById(R.id.lowercase_image);
		uppercaseImage = (ImageView) findViewById(R.id.uppercase_image);
		digitImage = (ImageView) findViewById(R.id.digit_image);
		symbolImage = (ImageView) findViewById(R.id.symbol_image);
		skipButton = (Button) findViewById(R.id.passcode_skip);
		o4.a(skipButton, this.getApplicationContext());
		// Created without a title, message or buttons.
		dialog = (new AlertDialog.Builder(this)).create();
		mainLinearLayout = (LinearLayout) findViewById(R.id.linear_layout);
		// 2: skip
		skipButton.setOnClickListener(new PasscodeActivityClickListener(this, 2));
		o4.a(skipButton, this.getApplicationContext());
		//start presenter
		presenter.initView();
	}
	/*
	 * cleanup on destroy
	 */
	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		// Only the skip listener is cleared here; super removes the done listener and the text
		// watcher.
		skipButton.setOnClickListener(null);
		super.onDestroy();
	}


	/*
	 * Save the value to restore it later, when recreating details
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Log.i(TAG, "onSaveInstanceState");
		savedInstanceState.putBoolean(PRESENTER_SKIP_STATE, ((SetPasscodePresenter) presenter).skipAllowed);
		PasscodePolicy passcodePolicy = ((SetPasscodePresenter) presenter).policy;
		// A null policy is not written, so restore finds no key and keeps the default.
		if(passcodePolicy!=null){
			savedInstanceState.putSerializable(PASSCODE_POLICY, ((SetPasscodePresenter) presenter).policy);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	/*
	 * initialize view, then show details
	 */
	@Override
	public void onStart() {
		super.onStart();
		SetPasscodePresenter presenter = (SetPasscodePresenter)this.presenter;
		// Example: a fresh start gets 28 from setPasscodePresenter, which becomes 26 as the task
		// starts; after a later rotation the restored 26 hits the next branch, which does nothing.
		if(presenter.state == 28){
            presenter.state = 26;
            AbstractPasscodeActivity activity = ((SetPasscodeView)presenter.view).activity;
            AbstractActionHandlerTask task2 = null;
            ActionHandlerTaskFragment actionHandlerTaskFragment2 = activity.actionHandlerTaskFragment.get();
            if(actionHandlerTaskFragment2!=null){
                task2 = new PasscodeResetTask(0, actionHandlerTaskFragment2);
                task2.handler = activity.getActionHandler();
            }

            // A null task means the fragment reference had already been cleared, and it is handled
            // like a missing policy.
            if (task2==null){
                presenter.showNullPolicyDialog();
            } else {
                ActionHandlerTaskFragment actionHandlerTaskFragment = presenter.view.activity.actionHandlerTaskFragment.get();
                if(actionHandlerTaskFragment!=null){
                    actionHandlerTaskFragment.start(task2);
                }
            }
        }
        else if(presenter.state == 26){
            // task already started, nothing to do
        }
        else {
		    if( presenter.state == 29 ){
		        presenter.showNullPolicyDialog();
		    }else{
				// Any state other than 26, 28 or 29 applies the stored policy again on every
				// start.
				presenter.applyPolicy(presenter.policy);
			}
		}
		
	}
	
	@Override
	public void setPasscodeContentView() {
		setContentView(R.layout.activity_set_passcode);		
	}
	
	@Override
	public void setPasscodePresenter() {
		SetPasscodeView vw = new SetPasscodeView(this);
		vw.activity = this;
		SetPasscodePresenter setPasscodePresenter = new SetPasscodePresenter(vw);
		setPasscodePresenter.skipAllowed = false;
		// Initial state 28 makes the first onStart launch the reset task.
		setPasscodePresenter.state = 28;
		presenter = setPasscodePresenter;
		// extract create passcode parameters passed to us
		setPasscodePresenter.arguments = new PasscodeCreateParams(getIntent());
	}

	/**
	 * Bundle keys; PasscodePolicy is Serializable, which lets it be stored with putSerializable.
	 */
	private static final String PASSCODE_POLICY = "PasscodePolicy";
	private static final String PRESENTER_SKIP_STATE = "SkipState";
	private static final String TAG = "SetPasscodeActivity";
}
