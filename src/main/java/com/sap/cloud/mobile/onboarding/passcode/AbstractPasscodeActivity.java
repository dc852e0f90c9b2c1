/*
 * Shared screen logic for the passcode activities. onCreate finds or adds a tag-keyed
 * ActionHandlerTaskFragment, then asks the subclass to set the layout and build the presenter. It
 * then binds the common views, restores the presenter state, and wires the done button, text
 * watcher, Enter key and clear-icon touch listener. User actions flow from these listeners to the
 * BasePasscodePresenter, which holds the state integer, the parsed arguments and the done-enabled
 * flag. The state integer is the only value this class itself saves and restores across
 * recreation.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.google.android.material.textfield.TextInputLayout;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import java.lang.ref.WeakReference;

/**
 * An abstract class extended by <code>SetPasscodeActivity, EnterPasscodeActivity,
 * and ConfirmPasscodeActivity</code>.
 *
 */
@Deprecated
abstract class AbstractPasscodeActivity extends AppCompatActivity {
	/**
	 * Task fragment which runs the action handler tasks.
	*/
	WeakReference<ActionHandlerTaskFragment> actionHandlerTaskFragment;

	/**
	 * Bundle key under which onSaveInstanceState stores presenter.state and onCreate reads it
	 * back.
	 */
	static final String PRESENTER_STATE = "PasscodePresenterState";
	/**
	 * A single watcher instance is kept so that onDestroy removes the same object that onCreate
	 * added.
	 */
	private final TextWatcher passcodeTextWatcher = new PasscodeTextWatcher(this);
	
	EditText passcodeField;
	Button doneButton;
	ProgressBar progressBar;
	TextView instructionText;
	TextView title;
	TextInputLayout inputLayout;
	Drawable clearDrawable;
	/**
	 * Created by setPasscodePresenter during onCreate; the listeners and lifecycle methods here
	 * all dereference it, so it must be set before they run.
	 */
	BasePasscodePresenter presenter;
	/*
	 *  set Passcode(Create, change) View, and initial try View
	 */
	public abstract void setPasscodeContentView();
	
	/**
	 * Must assign presenter and its arguments; onCreate calls it right after the content view is
	 * set and before the saved state is applied.
	 */
	public abstract void setPasscodePresenter();

	public ActionHandler getActionHandler() {
		Log.i(TAG, "get action handler PasscodeActionHandler");
		ActionHandler handler;
		// Which of the two lookups supplies the handler depends only on whether arguments.a is
		// null; either result is cast to ActionHandler, so an object of another type makes the
		// cast throw ClassCastException.
		String handlerProvider = presenter.arguments.a;
		if(handlerProvider!=null) {
			handler = (ActionHandler) n4.b(ConfirmPasscodeContract.class, handlerProvider, "");
		} else {
			handler = (ActionHandler) n4.a(this, "action_handler", ConfirmPasscodeContract.class);
		}
		return handler;
	}

	public BasePasscodePresenter getPresenter() {
		return presenter;
	}

	@Override
	public void onActivityResult(
			final int requestCode,
			final int resultCode,
			final Intent data) {
		Log.i(TAG, "onActivityResult");
		// The presenter sees the result before the superclass dispatches it.
		presenter.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	public String getLocalizedString(int strId) {
		return this.getResources().getString(strId);
	}

	/**
	 * super.onBackPressed is not called, so the back key does not close the activity by itself;
	 * presenter.onCancel decides what happens.
	 */
	@Override
	public void onBackPressed() {
		// back is handled as cancel by the presenter
		presenter.onCancel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Looking the fragment up by TAG_TASK first means a recreated activity reuses the fragment
		// already attached to the fragment manager instead of adding a second one.
		final FragmentManager fm = getSupportFragmentManager();
		ActionHandlerTaskFragment fragment = (ActionHandlerTaskFragment) fm.findFragmentByTag(TAG_TASK);
		if (fragment == null) {
			fragment = new ActionHandlerTaskFragment();
			fm.beginTransaction().add(fragment,TAG_TASK).commit();
		}
		// Held weakly, so callers must check get() for null before starting a task, as
		// SetPasscodeActivity does.
		actionHandlerTaskFragment = new WeakReference<>(fragment);
		// Order matters: the layout must be set before the findViewById calls below, and the
		// presenter must exist before its state is restored and the listeners use it.
		setPasscodeContentView();
		setPasscodePresenter();
		inputLayout = (TextInputLayout) findViewById(R.id.ghost_layout);
		doneButton = (Button) findViewById(R.id.passcode_done);
		title = (TextView) findViewById(R.id.passcode_title);
		instructionText = (TextView) findViewById(R.id.passcode_instruction_text);
		passcodeField = (EditText) findViewById(R.id.passcode_field);
		progressBar = (ProgressBar) findViewById(R.id.passcode_progress_bar);
		// Setting bounds to the intrinsic size gives the drawable a drawing area; a Drawable
		// without bounds has zero size.
		clearDrawable = getDrawable(R.drawable.clear_icon);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		// Restoring after setPasscodePresenter lets a saved state override the default the
		// subclass just set, for example the initial 28 in SetPasscodeActivity.
		if (savedInstanceState != null) {
			Log.i(TAG, "restore InstanceState");
			// restore our state
			//noinspection MagicConstant
			presenter.state = savedInstanceState.getInt(AbstractPasscodeActivity.PRESENTER_STATE);
		}
		// set up button listener (0: done)
		doneButton.setOnClickListener(new PasscodeActivityClickListener(this, 0));
		o4.a(doneButton, this.getApplicationContext());

		// set up validation on data changes
		passcodeField.addTextChangedListener(passcodeTextWatcher);

		// set up listener for Enter key event
		passcodeField.setOnEditorActionListener((v, actionId, event) -> {
			// Fires on an Enter key-down or the IME Done action; an Enter key-up with no IME
			// action returns false and is left to the framework.
			if (((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
				if (presenter.doneEnabled) {
					doneButton.callOnClick();
				}
				// The event is consumed even when done is disabled, so Enter never falls through
				// to its default handling here.
				return true;
			}
			return false;
		});

		// set up listener for clear icon
		passcodeField.setOnTouchListener(new ClearIconTouchListener(this));

		// The portrait lock applies only when the configEnablePortrait resource is true.
		if(getResources().getBoolean(R.bool.configEnablePortrait)){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onDestroy() {
		// Detaches the listeners that hold this activity; subclasses clear their own listeners
		// before calling super.
		doneButton.setOnClickListener(null);
		passcodeField.removeTextChangedListener(passcodeTextWatcher);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Clearing focus and hiding the soft keyboard go through the activity reached via
		// presenter.view, not through this reference directly.
		super.onPause();
		// Hide the software keyboard
		AbstractPasscodeActivity activity = presenter.view.activity;
		activity.passcodeField.clearFocus();
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, hence the check.
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.passcodeField.getWindowToken(), 0);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Log.i(TAG, "onSaveInstanceState");
		// Subclasses put their own keys first and call super last, so every key lands in the same
		// bundle.
		savedInstanceState.putInt(PRESENTER_STATE, presenter.state);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	private static final String TAG = "PasscodeActivity";

	private static final String TAG_TASK = "PasscodeDoneTask";
}
