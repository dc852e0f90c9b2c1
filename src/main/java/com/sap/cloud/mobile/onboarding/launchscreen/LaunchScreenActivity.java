package com.sap.cloud.mobile.onboarding.launchscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.launchscreen.LaunchScreenPresenter.WelcomeScreenState;
import com.sap.cloud.mobile.onboarding.qrcodereader.DefaultActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;
import com.sap.cloud.mobile.onboarding.utility.OnboardingType;

import java.lang.ref.WeakReference;

/**
 * A class for the launch screen with flexible UI customization.
 *
 * <p>Apps can use this class directly by creating an Intent whose extras carry the {@link LaunchScreenSettings}:
 *
 * <pre>
 * Intent intent = new Intent(this, LaunchScreenActivity.class);
 * intent.putExtra("KEY_LAUNCHSCREEN_HEADLINE", "My App");
 * startActivity(intent);
 * </pre>
 *
 * <p>{@link #getActionHandler()} takes the action handler class from the settings, or else from the activity's
 * meta data "action_handler" in AndroidManifest.xml. Subclasses may override it to return their own handler. The same
 * action handler is passed on to the Activation screen.
 *
 * <p>The {@code getXXX()} getters should not be called before {@code super.onCreate(savedInstanceState)} has
 * finished.
 */
@Deprecated
public class LaunchScreenActivity extends AppCompatActivity {
    /**
     * Log tag shared by all messages of this screen.
     */
    private static final String TAG = "LaunchScreenActivity";

    /**
     * onActivityResult handles this code itself; every other request code is forwarded to the task
     * fragment.
     */
    public static final int REQ_ACTIVATION_SCREEN = 150; // request code for the activation screen
    public static final int REQ_QRCODE = 160;

    /** The presenter that drives this screen. */
    /*package*/ LaunchScreenPresenter presenter;

    /*package*/ static final String TAG_TASK = "taskWelcomeFragment";
    /*package*/ static final String PRESENTER_STATE = "WPRESENTER_STATE";

    /*package*/ ProgressBar progressBar;
    /*package*/ TextView headlineLabel;
    /*package*/ ViewFlipper viewFlipper;
    /*package*/ Button primaryButton;
    /*package*/ Button demoButton;
    /*package*/ TextView footnoteLabel;
    /*package*/ LayoutInflater inflater;

    /*package*/ WeakReference<ActionHandlerTaskFragment> actionHandlerTaskFragment;

    /**
     * Returns a copy so that callers can change the component or add extras without altering this
     * activity's own intent. The copy keeps every launch screen extra.
     */
    public Intent getCopyIntent() {
        return new Intent(super.getIntent());
    }

    /**
     * Returns the action handler. It is created from the handler class name in the settings if that is set, otherwise
     * from the "action_handler" meta data in AndroidManifest.xml.
     *
     * <p>It uses the same action handler for Activation screen.
     *
     * @return The action handler to run by the Activity.
     */
    public ActionHandler getActionHandler() {
        // A non-null value in the settings takes precedence over the manifest meta data lookup.
        // The presenter's settings are replaced near the end of onCreate, so an earlier call sees
        // the presenter's defaults.
        String handlerName = presenter.settings.a;
        if (handlerName != null) {
            return (ActionHandler) n4.b(DefaultActionHandler.class, handlerName, "");
        }
        return (ActionHandler) n4.a(this, "action_handler", DefaultActionHandler.class);
    }

    /**
     * Returns a linked url String for the given textView
     *
     * @param termsUrlString
     *            terms of service URL
     * @param privacyUrlString
     *            privacy statement URL
     * @return a linked url String for the given textView
     */
    public Spanned getLinkableUrl(String termsUrlString, String privacyUrlString) {
        // The format string receives both URLs. If only one is set, the other is passed as null.
        return Html.fromHtml(getString(R.string.launch_screen_footnote, termsUrlString, privacyUrlString));
    }

    /**
     * Returns a movement method instance to make link interactive.
     *
     * @return LinkMovementMethod instance.
     */
    public LinkMovementMethod getLinkedMovementInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }

    /**
     * Returns an inflated view of the launch screen content layout. The inflated view can be added multiple times into
     * the views for image flipping.
     *
     * @return an inflated view
     */
    public View getInflatedContentView() {
        // Inflated without a parent, so the view is not attached; the caller adds it to the view
        // flipper.
        return inflater.inflate(R.layout.launch_screen_content, null);
    }

    /**
     * Returns Launch Screen Title Label for every image shown in the view flipper.
     *
     * @return LaunchScreenTitleLabel
     */
    public TextView getLaunchScreenTitleLabel() {
        // The last child is the one most recently added. applySettings relies on this to fill the
        // view it has just inflated.
        View view = viewFlipper.getChildAt(viewFlipper.getChildCount() - 1); // Always return the last view
        return (TextView) view.findViewById(R.id.launch_screen_title_label);
    }

    /**
     * Returns Launch Screen Description Label for every image shown in the view flipper.
     *
     * @return LaunchScreenDescriptionLabel
     */
    public TextView getLaunchScreenDescriptionLabel() {
        View view = viewFlipper.getChildAt(viewFlipper.getChildCount() - 1); // Always return the last view
        return (TextView) view.findViewById(R.id.launch_screen_description_label);
    }

    /**
     * Returns the image view in the launch screen for displaying new images.
     *
     * @return ImageView
     */
    public ImageView getLaunchScreenImageView() {
        View view = viewFlipper.getChildAt(viewFlipper.getChildCount() - 1); // Always return the last view
        return (ImageView) view.findViewById(R.id.launch_screen_image_view);
    }

    /**
     * Sets up animation when flipping to next screen using the right translation effect (translate towards right)
     *
     * @return an animation
     */
    public Animation setViewFlipperInRightAnimation() {
        Animation right = AnimationUtils.loadAnimation(this, R.anim.animation_right_in);
        return right;
    }

    /**
     * Sets up animation when flipping to next screen using the right translation effect (translate out left)
     *
     * @return an animation
     */
    public Animation setViewFlipperOutLeftAnimation() {
        Animation left = AnimationUtils.loadAnimation(this, R.anim.animation_left_out);
        return left;
    }

    /**
     * The {@code onCreate} method reads Launch Screen parameters, creates a new presenter, and adjusts the state of the
     * controls appropriately.
     *
     * <p>An {@code ActionHandlerTaskFragment} is created by {@code onCreate} once and afterwards found again by looking
     * in the fragment manager by tag. The reference is cached by the activity in a {@code WeakReference}.
     *
     * @param savedInstanceState
     *            Bundle containing the activity's previous saved instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        // Creates the fragment to run the business logic.
        FragmentManager fm = getSupportFragmentManager();
        boolean restoring;
        // The fragment survives activity re-creation, so it is looked up by tag first and only
        // added when absent.
        ActionHandlerTaskFragment stf = (ActionHandlerTaskFragment) fm.findFragmentByTag(TAG_TASK);
        if (stf == null) {
            stf = new ActionHandlerTaskFragment();
            fm.beginTransaction().add(stf, TAG_TASK).commit();
            restoring = true;
        } else {
            restoring = false;
        }
        // A weak reference, so this activity does not keep the fragment alive; every user of it
        // must check for null.
        actionHandlerTaskFragment = new WeakReference<ActionHandlerTaskFragment>(stf);

        // Initialize the UI
        setContentView(R.layout.launch_screen_main);
        // The holder must point at this activity before the presenter is created, because the
        // presenter reaches the views only through it.
        ActivityHolder holder = new ActivityHolder();
        holder.activity = this;

        presenter = new LaunchScreenPresenter(holder);

        Intent intent = getIntent();

        // Read the settings
        LaunchScreenSettings settings = new LaunchScreenSettings(intent);

        // Set the default parameters
        settings.onboardingType = OnboardingType.ACTIVATION_MAIL_ONBOARDING;
        settings.demoEnabled = true;
        // 4000 ms between flips, which is also the fallback when the intent has no interval extra.
        settings.animationInterval = 4000;

        // Overwrite the parameters from intent
        String welcomeScreenType = intent.getStringExtra("WELCOME_SCREEN_TYPE");
        if (welcomeScreenType != null) {
            // An unknown name makes valueOf throw IllegalArgumentException. This happens outside
            // the try block below, so it is not logged there.
            settings.onboardingType = OnboardingType.valueOf(welcomeScreenType);
        }
        // The demo button is on unless the caller passes false.
        settings.demoEnabled = intent.getBooleanExtra("demo", true);

        settings.headline = intent.getStringExtra("KEY_LAUNCHSCREEN_HEADLINE");
        settings.imageResIds = intent.getIntArrayExtra("KEY_LAUNCHSCREEN_IMAGES");
        settings.titles = intent.getStringArrayExtra("KEY_LAUNCHSCREEN_TITLES");
        settings.descriptions = intent.getStringArrayExtra("KEY_LAUNCHSCREEN_DESCRIPTIONS");
        settings.animationInterval = intent.getIntExtra("KEY_LAUNCHSCREEN_ANIMATION_INTERVAL", 4000);
        settings.primaryButtonText = intent.getStringExtra("KEY_LAUNCHSCREEN_PRIMARY_BUTTON");
        settings.demoButtonText = intent.getStringExtra("KEY_LAUNCHSCREEN_BUTTON_DEMO");
        settings.termsUrl = intent.getStringExtra("KEY_LAUNCHSCREEN_URL_TERMS_OF_SERVICE");
        settings.privacyUrl = intent.getStringExtra("KEY_LAUNCHSCREEN_URL_PRIVACY");

        headlineLabel = (TextView) findViewById(R.id.headline_label);
        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        primaryButton = (Button) findViewById(R.id.primary_button);
        demoButton = (Button) findViewById(R.id.demo_button);
        footnoteLabel = (TextView) findViewById(R.id.footnote_label);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Restore the presenter's state if possible.
        if (savedInstanceState != null) {
            Log.i(TAG, "restore InstanceState");
            // Restored before applySettings, because applySettings chooses between enabling
            // controls and restoring a task from this state.
            presenter.state = (WelcomeScreenState) savedInstanceState.getSerializable(PRESENTER_STATE);
            Log.d(TAG, "restore InstanceState: " + presenter.state);
        }

        o4.a(primaryButton, getApplicationContext());
        primaryButton.setOnClickListener(new ButtonClickListener(this, 0));
        demoButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Lock to portrait where the resource flag is set
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // Driven by a resource flag, so the value can differ per configuration qualifier.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Apply settings to the view
        presenter.settings = settings;
        try {
            presenter.applySettings(restoring);
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "Check the validity of LaunchScreenSettings");
            // Logged as a hint and rethrown, so activity creation still fails on invalid settings.
            throw ex;
        }
    }

    /**
     * Called by the activity when the Activation Screen finishes.
     *
     * @param requestCode
     *            Request code (REQ_ACTIVATION_SCREEN) of the requesting activity.
     * @param resultCode
     *            Result code passed back from the requesting activity using setResult() on it's way to finishing. The
     *            result code is typically either RESULT_OK (-1) or RESULT_CANCELED (0).
     * @param data
     *            Additional data returned by the activity as one or more items of the intent object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        if (requestCode == LaunchScreenActivity.REQ_ACTIVATION_SCREEN) {
            // An activation result is only acted on while the presenter is waiting for it; in any
            // other state it is ignored.
            WelcomeScreenState state = presenter.state;
            if (state == WelcomeScreenState.IN_ACTIVATION) {
                // Controls are re-enabled whatever the result. On cancel the user stays on this
                // screen and can retry.
                presenter.state = WelcomeScreenState.ENABLED;
                presenter.enableControls();
                if (resultCode == Activity.RESULT_OK) {
                    presenter.state = WelcomeScreenState.ENABLED;
                    ActivityHolder holder = this.presenter.activityHolder;
                    {
                        Activity activity = holder.activity;
                        // A successful activation result and its data are passed unchanged to the
                        // caller of this screen, which then closes.
                        activity.setResult(resultCode, data);
                        activity.finish();
                    }
                }
            }
        } else {
            // Results for other request codes belong to the running action task. They are dropped
            // if the fragment has been released.
            ActionHandlerTaskFragment stf = actionHandlerTaskFragment.get();
            if (stf != null) {
                stf.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Called with the user presses the "BACK" key.
     *
     * <p>If an action is being processed, stops the action processing in the action task.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        WelcomeScreenState state = presenter.state;
        switch (state) {
            case ENABLED:
                // If nothing going on, we process the back pressed as a cancel and set the activity result to RESULT_CANCELED
                // (0) to pass back to the calling activity.
                {
                    Activity activity = presenter.activityHolder.activity;
                    activity.setResult(RESULT_CANCELED, null);
                    activity.finish();
                }
                break;

            // Back cancels a running standard or demo task. The controls are re-enabled first,
            // then the task is interrupted.
            case IN_STANDARD:
                // falls through
            case IN_DEMO:
                presenter.state = WelcomeScreenState.ENABLED;
                presenter.enableControls();
                {
                    ActivityHolder holder = this.presenter.activityHolder;
                    ActionHandlerTaskFragment stf = holder.activity.actionHandlerTaskFragment.get();
                    if (stf != null) {
                        stf.interrupt();
                    }
                }
                break;
            // Back is ignored while the activation screen is pending; the result arrives through
            // onActivityResult.
            case IN_ACTIVATION:
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The listeners hold a strong reference to this activity, so they are detached from the
        // buttons before destruction.
        primaryButton.setOnClickListener(null);
        demoButton.setOnClickListener(null);
        super.onDestroy();
    }

    /**
     * Called when the activity is about to become visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Restart a restored demo task once the fragment is available.
        ActionHandlerTaskFragment stf = actionHandlerTaskFragment.get();
        if (stf != null) {
            LaunchScreenPresenter presenter = this.presenter;
            // Only a demo task is restarted here. A standard task is handed back to the fragment
            // by applySettings.
            if (presenter.restoring) {
                WelcomeScreenState state = presenter.state;
                if (state == WelcomeScreenState.IN_DEMO) {
                    stf.restartRestoredTask();
                }
            }
        }
    }

    /**
     * Saves the instance state for the presenter.
     *
     * @param outState
     *            outState data storage.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        // The state is stored before super so it is in the bundle that onCreate reads back. The
        // enum is Serializable.
        outState.putSerializable(PRESENTER_STATE, presenter.state);

        super.onSaveInstanceState(outState);
    }
}
