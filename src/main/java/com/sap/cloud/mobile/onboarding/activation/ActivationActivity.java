/*
 * Shows an activation screen whose layout depends on a screen type: an information-only mail
 * screen, a choice between discovery and QR code, a discovery screen with an email field, or a QR
 * scan screen. onCreate builds an ActivationPresenter around an ActivationView, binds the layout
 * widgets into fields that the view reaches through its activity, and then sets texts and
 * visibility by the ordinal of the type taken from the launch parameters. The presenter's
 * screenState drives the rest: it is saved across recreation, decides whether controls start
 * enabled and what back does, and marks a running discovery that is reattached through a retained
 * ActionHandlerTaskFragment. Results with request codes 150 and 160 go to the presenter, and all
 * other results go to that fragment.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * Activation screen
 *
 */
@Deprecated
public class ActivationActivity extends AppCompatActivity {
    /**
     * Widgets bound from R.layout.activation in onCreate. The presenter's view and
     * ActivationTaskHandler reach them through the activity, so they stay null until
     * setContentView and the findViewById calls have run.
     */
    Button chooseDiscoveryButton;
    Button chooseQrcodeButton;
    Button discoveryButton;
    Button qrcodeButton;
    TextView title;
    TextView instruction;
    ImageView image;
    EditText emailAddress;
    Drawable clearDrawable;
    ProgressBar progressBar;
    /**
     * Created in onCreate, then given params and any restored screenState; ActivationTaskHandler,
     * the back handling and the result handling all read or change its screenState.
     */
    ActivationPresenter presenter;

    private static final String TAG = "ActivationMailActivity";
    /**
     * Bundle key shared by onSaveInstanceState, which writes screenState, and onCreate, which
     * reads it back after recreation.
     */
    private static final String PRESENTER_STATE = "PresenterState";
    /**
     * Tag under which the task fragment is added once and found again after recreation, so a
     * second fragment is not created.
     */
    private static final String TAG_TASK = "taskFragment";

    /**
     * Held weakly, so each use calls get() and skips the call when the fragment is gone.
     */
    @SuppressWarnings("WeakerAccess")
    WeakReference<ActionHandlerTaskFragment> actionHandlerTaskFragment;

    /**
     * Kept in a field so that onDestroy can remove the very watcher that onCreate added.
     */
    private final TextWatcher emailAddressTextWatcher = new ActivationEmailWatcher(this);

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // The task fragment is set up before the layout so that the discovery case below can
        // reattach a running task to it.
        FragmentManager fm = getSupportFragmentManager();
        ActionHandlerTaskFragment taskFragment =
                (ActionHandlerTaskFragment) fm.findFragmentByTag(TAG_TASK);

        // If the Fragment is non-null, then it was retained and
        // we don't need to add it again
        if (taskFragment == null) {
            taskFragment = new ActionHandlerTaskFragment();
            // commit() runs the transaction later, but the reference is kept directly, so later
            // code does not need findFragmentByTag to reach the new fragment.
            fm.beginTransaction().add(taskFragment, TAG_TASK).commit();
        }
        actionHandlerTaskFragment = new WeakReference<>(taskFragment);

        // The texts, image, button titles, email and screen type all come from the launching
        // intent through ActivationScreenParams.
        Intent info = getIntent();
        @SuppressWarnings("ConstantConditions")
        ActivationScreenParams params = new ActivationScreenParams(info);
        setContentView(R.layout.activation);
        // The view is given this activity before the presenter wraps it, because every widget
        // change below goes through presenter.view.activity.
        ActivationView view = new ActivationView();
        view.activity = this;
        this.presenter = new ActivationPresenter(view);

        title = findViewById(R.id.sap_mobile_sdk_activation_mail_title_text);
        instruction = findViewById(R.id.sap_mobile_sdk_activation_mail_instruction_text);
        emailAddress = findViewById(R.id.sap_mobile_sdk_activation_mail_user_address);
        clearDrawable = getDrawable(R.drawable.clear_email);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        discoveryButton = findViewById(R.id.sap_mobile_sdk_activation_mail_discovery_button);
        chooseDiscoveryButton = findViewById(R.id.sap_mobile_sdk_activation_mail_next_button);
        chooseQrcodeButton = findViewById(R.id.sap_mobile_sdk_activation_mail_scanbutton);
        qrcodeButton = findViewById(R.id.sap_mobile_sdk_activation_mail_discovery_scanbutton_centered);
        image = findViewById(R.id.sap_mobile_sdk_activation_mail_image);
        progressBar = findViewById(R.id.progressBar);

        // One listener class serves all four buttons, told apart by the index: 0 is the discovery
        // start button, 1 and 2 are the two choice buttons, and 3 is the centered scan button.
        discoveryButton.setOnClickListener(new ActivationButtonClickListener(this, 0));
        chooseDiscoveryButton.setOnClickListener(new ActivationButtonClickListener(this, 1));
        chooseQrcodeButton.setOnClickListener(new ActivationButtonClickListener(this, 2));
        qrcodeButton.setOnClickListener(new ActivationButtonClickListener(this, 3));

        o4.a(discoveryButton, getApplicationContext());
        o4.a(chooseDiscoveryButton, getApplicationContext());
        o4.a(qrcodeButton, getApplicationContext());
        o4.a(chooseQrcodeButton, getApplicationContext());

        // Hook up the listeners.
        emailAddress.addTextChangedListener(emailAddressTextWatcher);
        emailAddress.setOnTouchListener(new ClearEmailTouchListener(this));

        // Read saved instance state (Orientation change) and restore the screen state.
        if (savedInstanceState != null) {
            Log.i(TAG, "restore InstanceState");
            // screenState is restored before the type switch because both the discovery case and
            // the enable step after the switch read it.
            this.presenter.screenState = (ActivationPresenter$ActivationScreenState) savedInstanceState.getSerializable(PRESENTER_STATE);
        }

        // Lock the screen to portrait if configured
        if (getResources().getBoolean(R.bool.lock_to_portrait)) {
            // Portrait locking comes from a boolean resource, so it can differ per device
            // configuration.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // params must be set before the switch; onBackPressed and getActionHandler also read
        // presenter.params later.
        presenter.params = params;

        // screenView.activity is this activity, so activity.title and the other fields used below
        // are this activity's own widgets.
        ActivationView screenView = presenter.view;
        ActivationActivity activity = screenView.activity;

        // Starting view creation here! Screen types are handled by their ordinal.
        switch (params.type.ordinal()) {
            // Ordinal 0 is not an activation screen and fails at once; ordinals 1 to 4 each show
            // one set of controls, and any other ordinal leaves the layout as inflated.
            case 0:
                throw new IllegalStateException(
                    "Activation screen type standard onboarding");
            case 1:
                // Information-only screen: all four buttons and the email field are hidden, while
                // a title, an instruction and an image are shown, each falling back to a resource
                // default.
                if (params.activationTitle != null) {
                    activity.title.setText(params.activationTitle);
                } else {
                    activity.title.setText(activity.getLocalizedString(R.string.activation_title_mail));
                }
                if (params.activationInstruction != null) {
                    activity.instruction.setText(params.activationInstruction);
                } else if (params.email == null) {
                    activity.instruction.setText(activity.getLocalizedString(R.string.activation_instruction_mail));
                } else {
                    String format = activity.getLocalizedString(R.string.activation_instruction_mail_format);
                    activity.instruction.setText(String.format(format, params.email));
                }
                screenView.setChooseDiscoveryHidden(true);
                screenView.setChooseQrcodeHidden(true);
                screenView.setDiscoveryButtonHidden(true);
                screenView.setQrcodeButtonHidden(true);
                activity.emailAddress.setVisibility(View.GONE);
                // -1 stands for no image given, so the mail icon is shown instead.
                int imageResource = params.activationImage;
                if (imageResource != -1) {
                    activity.image.setImageResource(imageResource);
                } else {
                    activity.image.setImageResource(R.drawable.ic_activation_mail);
                }
                activity.image.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Choice screen: only the two choice buttons show, the email field is hidden, and
                // the title keeps the layout's text unless one is given.
                if (params.activationTitle != null) {
                    activity.title.setText(params.activationTitle);
                }
                if (params.activationInstruction != null) {
                    activity.instruction.setText(params.activationInstruction);
                } else {
                    activity.instruction.setText(activity.getLocalizedString(R.string.activation_instruction_choose));
                }
                screenView.setChooseDiscoveryHidden(false);
                screenView.setChooseQrcodeHidden(false);
                screenView.setDiscoveryButtonHidden(true);
                screenView.setQrcodeButtonHidden(true);
                if (params.nextButtonTitle != null) {
                    activity.chooseDiscoveryButton.setText(params.nextButtonTitle);
                }
                if (params.scanButtonTitle != null) {
                    activity.chooseQrcodeButton.setText(params.scanButtonTitle);
                }
                activity.emailAddress.setVisibility(View.GONE);
                break;
            case 3:
                // Discovery screen: the discovery-specific title and instruction win over the
                // general ones, and the instruction falls back to a resource text; the title has
                // no default and keeps the layout's text.
                if (params.discoveryActivationTitle != null) {
                    activity.title.setText(params.discoveryActivationTitle);
                } else if (params.activationTitle != null) {
                    activity.title.setText(params.activationTitle);
                }
                if (params.discoveryActivationInstruction != null) {
                    activity.instruction.setText(params.discoveryActivationInstruction);
                } else if (params.activationInstruction != null) {
                    activity.instruction.setText(params.activationInstruction);
                } else {
                    activity.instruction.setText(activity.getLocalizedString(R.string.activation_instruction_discovery));
                }
                if (params.startButtonTitle != null) {
                    activity.discoveryButton.setText(params.startButtonTitle);
                } else {
                    activity.discoveryButton.setText(activity.getLocalizedString(R.string.activation_discovery_start_button));
                }
                if (params.emailHint != null) {
                    activity.emailAddress.setHint(params.emailHint);
                }
                // Only this screen leaves the email field visible, prefilled when params carries
                // an email.
                if (params.email != null) {
                    activity.emailAddress.setText(params.email);
                }
                screenView.setChooseDiscoveryHidden(true);
                screenView.setChooseQrcodeHidden(true);
                screenView.setDiscoveryButtonHidden(false);
                screenView.setQrcodeButtonHidden(true);
                // Reattach a discovery that was running before the restart
                if (presenter.screenState == ActivationPresenter$ActivationScreenState.IN_DISCOVERY) {
                    // A new task with a freshly resolved action handler is passed to the retained
                    // fragment's restoreTask; if the weak reference is already cleared, task stays
                    // null and nothing is reattached.
                    ActionHandlerTaskFragment retainedFragment = activity.actionHandlerTaskFragment.get();
                    AbstractActionHandlerTask task;
                    if (retainedFragment != null) {
                        task = new ActivationTaskHandler(retainedFragment);
                        task.handler = activity.getActionHandler();
                    } else {
                        task = null;
                    }
                    if (task != null) ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
                }
                break;
            case 4:
                // QR screen: only the centered scan button shows, the email field is hidden, and
                // the instruction defaults to the QR text.
                if (params.activationTitle != null) {
                    activity.title.setText(params.activationTitle);
                }
                if (params.activationInstruction != null) {
                    activity.instruction.setText(params.activationInstruction);
                } else {
                    activity.instruction.setText(activity.getLocalizedString(R.string.activation_instruction_qr));
                }
                if (params.scanButtonTitle != null) {
                    activity.qrcodeButton.setText(params.scanButtonTitle);
                }
                screenView.setChooseDiscoveryHidden(true);
                screenView.setChooseQrcodeHidden(true);
                screenView.setDiscoveryButtonHidden(true);
                screenView.setQrcodeButtonHidden(false);
                activity.emailAddress.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Ui activation, enable or disable buttons and fields.
        if (presenter.screenState ==
                ActivationPresenter$ActivationScreenState.ENABLED) {
            // Only ENABLED starts with controls on; a screen restored in IN_QR_CODE or
            // IN_DISCOVERY starts with them off.
            presenter.enableControls();
        } else {
            presenter.disableControls();
        }
    }


    /**
     * getCopyIntent
     *
     * @return Intent
     */
    public Intent getCopyIntent() {
        // Intent's copy constructor gives a separate Intent, so callers can change its extras
        // without touching the one returned by getIntent().
        return new Intent(super.getIntent());
    }

    /**
     * getActionHandler
     *
     * @return ActionHandler
     */
    public ActionHandler getActionHandler() {
        // The looked-up object is cast to ActionHandler; ActivationTaskHandler later casts it
        // further to ActivationActionHandler, so it must implement that interface for execute to
        // run.
        @SuppressWarnings("ConstantConditions")
        ActionHandler handler = (ActionHandler) n4.b(ActivationActionHandler.class,
                presenter.params.a, "");
        return handler;
    }

    /**
     * onSaveInstanceState
     *
     * @param outState outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        // Enums are Serializable, so screenState goes into the bundle as is and onCreate reads it
        // back after recreation.
        outState.putSerializable(PRESENTER_STATE, presenter.screenState);
        super.onSaveInstanceState(outState);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // The watcher and all four click listeners were created with this activity, so they are
        // detached before it is destroyed.
        emailAddress.removeTextChangedListener(emailAddressTextWatcher);
        chooseDiscoveryButton.setOnClickListener(null);
        discoveryButton.setOnClickListener(null);
        chooseQrcodeButton.setOnClickListener(null);
        qrcodeButton.setOnClickListener(null);

        super.onDestroy();
    }


    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        ActivationPresenter presenter = this.presenter;
        // Screen types are handled by their ordinal
        int type = presenter.params.type.ordinal();
        // Ordinal 0 fails before the switch, with the same message as the default branch.
        if (type == 0) {
            throw new IllegalStateException(
                "Activation screen type is " + presenter.params.type.toString());
        }
        ActivationView screenView = presenter.view;
        switch (type) {
            case 1:
                switch (presenter.screenState) {
                    case ENABLED:
                        // Back in ENABLED finishes with result code 0, which is Android's
                        // RESULT_CANCELED, and no data; super.onBackPressed is never called in
                        // this method.
                        screenView.finishWithResult(0, null);
                        return;
                    default:
                        throw new IllegalStateException(
                            "Activation screen state: + " + presenter.screenState.toString());
                }
            case 2:
                switch (presenter.screenState) {
                    case ENABLED:
                        screenView.finishWithResult(0, null);
                        return;
                    case IN_QR_CODE:
                    case IN_DISCOVERY:
                        // On the choice screen, back from a QR or discovery step returns to the
                        // choice with controls enabled instead of leaving.
                        presenter.screenState = ActivationPresenter$ActivationScreenState.ENABLED;
                        presenter.enableControls();
                        return;
                    default:
                        throw new IllegalStateException(
                            "Activation screen state: + " + presenter.screenState.toString());
                }
            case 3:
                switch (presenter.screenState) {
                    case ENABLED:
                        screenView.finishWithResult(0, null);
                        return;
                    case IN_DISCOVERY:
                        // Back during discovery interrupts the retained task fragment, if it is
                        // still reachable, and does not change screenState here; the shown code
                        // that moves IN_DISCOVERY back to ENABLED is ActivationTaskHandler.cancel.
                        ActionHandlerTaskFragment currentFragment = screenView.activity.actionHandlerTaskFragment.get();
                        if (currentFragment != null) {
                            currentFragment.interrupt();
                        }
                        return;
                    default:
                        throw new IllegalStateException(
                            "Activation screen state: + " + presenter.screenState.toString());
                }
            case 4:
                switch (presenter.screenState) {
                    case ENABLED:
                        screenView.finishWithResult(0, null);
                        return;
                    case IN_QR_CODE:
                        // On the QR screen, back undoes only IN_QR_CODE; IN_DISCOVERY here throws
                        // like any other unexpected state.
                        presenter.screenState = ActivationPresenter$ActivationScreenState.ENABLED;
                        presenter.enableControls();
                        return;
                    default:
                        throw new IllegalStateException(
                            "Activation screen state: + " + presenter.screenState.toString());
                }
            default:
                throw new IllegalStateException(
                    "Activation screen type is " + presenter.params.type.toString());
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");

        // Request codes 150 and 160 go to the presenter and are handled the same way; every other
        // code is passed to the task fragment when it is still reachable.
        switch (requestCode) {
            case 150:
                presenter.onActivityResult(requestCode, resultCode, data);
                break;

            case 160:
                presenter.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                ActionHandlerTaskFragment currentFragment = actionHandlerTaskFragment.get();
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }

        // super runs afterwards for every request code, whichever branch handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * getLocalizedString
     *
     * @param id id
     * @return string
     */
    public String getLocalizedString(int id) {
        // Reads from the activity's resources, so the text follows the current locale; onCreate
        // uses it for every default text.
        return getResources().getString(id);
    }


    /**
     * checkCodeValidation
     *
     * @param codeText codeText
     * @return checkCodeValidation
     */
    public boolean checkCodeValidation(CharSequence codeText) {
        // matches() needs the whole text to be eight or more digits: 12345678 passes, while
        // 1234567 and 12345678a fail. The pattern is compiled anew on each call.
        Pattern pattern = Pattern.compile("\\d{8,}");
        return pattern.matcher(codeText).matches();
    }

    /**
     * checkEmailValidation
     *
     * @param emailText emailText
     * @return checkEmailValidation
     */
    public boolean checkEmailValidation(CharSequence emailText) {
        // Null returns false before any matching; otherwise Android's Patterns.EMAIL_ADDRESS must
        // match the whole text, so leading or trailing spaces make it fail.
        if (emailText == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(emailText).matches();
        }
    }
}
