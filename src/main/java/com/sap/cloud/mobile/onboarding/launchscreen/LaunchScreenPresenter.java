/*
 * Drives the launch screen's views and its small state machine. The activity creates the presenter
 * with an ActivityHolder, replaces its settings with ones read from the launch intent, may restore
 * state from the saved bundle, and then calls applySettings once. applySettings fills the view
 * flipper, footnote and buttons and, after re-creation, queues a pending standard or demo task
 * again. Button clicks, task cancel, back press and activation results all read the shared state
 * field and move it among the four states, while enableControls and disableControls keep the
 * buttons and progress bar in step.
 */
package com.sap.cloud.mobile.onboarding.launchscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.sap.cloud.mobile.onboarding.activation.ActivationScreenParams;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;
import com.sap.cloud.mobile.onboarding.utility.OnboardingType;

import java.util.Arrays;

public final class LaunchScreenPresenter {

    /**
     * Enumeration of the welcome screen (i.e., the launch screen) states.
     */
    public enum WelcomeScreenState {
        /** Configurable elements are in their nominal state. */
        ENABLED,
        /** Control processing is commencing Next Activity. */
        IN_ACTIVATION,
        /** Control processing is going to standard login */
        IN_STANDARD,
        /** Control processing is going to demo login */
        IN_DEMO
    }

    /**
     * Every view access goes through holder.activity, so the presenter works only after onCreate
     * has set the holder's activity and looked up its views.
     */
    public final com.sap.cloud.mobile.onboarding.launchscreen.ActivityHolder activityHolder;

    public LaunchScreenSettings settings;
    /**
     * Starts as ENABLED; onCreate may overwrite it from the saved bundle before applySettings,
     * which chooses the control state from it.
     */
    public WelcomeScreenState state;
    /**
     * Keeps the last applySettings argument; onResume restarts the restored task only when this is
     * true and the state is IN_DEMO.
     */
    public boolean restoring;

    public LaunchScreenPresenter(final com.sap.cloud.mobile.onboarding.launchscreen.ActivityHolder activityHolder) {
        // onCreate sets the same defaults and replaces this whole object with intent-based
        // settings before applySettings runs.
        settings = new LaunchScreenSettings();
        // Provide default parameters
        settings.onboardingType = OnboardingType.ACTIVATION_MAIL_ONBOARDING;
        settings.demoEnabled = true;
        settings.animationInterval = 4000;

        state = WelcomeScreenState.ENABLED;
        restoring = false;

        this.activityHolder = activityHolder;
    }

    /**
     * Adjusts user interface elements according to the settings within the presenter.
     *
     * @param restore
     *            Restore the state after resuming
     */
    public final void applySettings(boolean restore) {
        // onCreate passes true only when it had to create the task fragment anew.
        restoring = restore;

        String headline = settings.headline;
        if (headline != null) {
            activityHolder.activity.headlineLabel.setText(headline);
        }

        String primaryButtonText = settings.primaryButtonText;
        if (primaryButtonText != null) {
            activityHolder.activity.primaryButton.setText(primaryButtonText);
        }

        String demoButtonText = settings.demoButtonText;
        if (demoButtonText != null) {
            activityHolder.activity.demoButton.setText(demoButtonText);
        }

        // Each array becomes an empty array when its setting is null and a copy otherwise. For
        // example, null images with titles {"A"} give lengths 0 and 1, which fails the check
        // below.
        int[] launchScreenImages = settings.imageResIds != null ?
            Arrays.copyOf(settings.imageResIds, settings.imageResIds.length) : null;

        int[] images = launchScreenImages == null ? new int[0] : settings.imageResIds;
        int[] launchscreenImages = images != null ? Arrays.copyOf(images, images.length) : null;

        String[] launchScreenTitles = settings.titles != null ?
            Arrays.copyOf(settings.titles, settings.titles.length) : null;

        String[] titles = launchScreenTitles == null ? new String[0] : settings.titles;
        String[] launchScreenTitleLabels = titles != null ? Arrays.copyOf(titles, titles.length) : null;
        String[] launchScreenDescriptions = settings.descriptions != null ?
            Arrays.copyOf(settings.descriptions, settings.descriptions.length) : null;

        String[] descriptions = launchScreenDescriptions == null ? new String[0] :  settings.descriptions;
        descriptions = descriptions != null ? Arrays.copyOf(descriptions, descriptions.length) : null;

        // Check the validity of the settings
        if (launchscreenImages.length != launchScreenTitleLabels.length ||
            launchscreenImages.length != descriptions.length) {
            // onCreate logs this exception and rethrows it.
            throw new IllegalArgumentException("Settings is not valid");
        }

        // Set up the content views (text labels and images) within view flipper.
        for (int index = 0; index < launchscreenImages.length; ++index) {
            // A null title or description at any index is rejected, while an image id of 0 is
            // allowed.
            if (launchScreenTitleLabels[index] == null || descriptions[index] == null) {
                throw new IllegalArgumentException("Settings is not valid");
            }
            // The getters return the flipper's last child, so after addView each setter below
            // targets the view just added; index 0 fills the child already in the layout.
            if (index > 0) { // The first content view is existing. For the rest, inflate new content views.
                View view = activityHolder.activity.getInflatedContentView();
                activityHolder.activity.viewFlipper.addView(view);
            }
            int imageResId = launchscreenImages[index];
            if (imageResId == 0) { // When image resource id is 0, hide imageview and show only label
                activityHolder.activity.getLaunchScreenImageView().setVisibility(View.GONE);
            } else {
                activityHolder.activity.getLaunchScreenImageView().setVisibility(View.VISIBLE);
                activityHolder.activity.getLaunchScreenImageView().setImageResource(imageResId);
            }

            String title = launchScreenTitleLabels[index];
            activityHolder.activity.getLaunchScreenTitleLabel().setText(title);

            String description = descriptions[index];
            activityHolder.activity.getLaunchScreenDescriptionLabel().setText(description);
        }

        // Only animate the view flipper if there are more than 1 image resources
        if (launchscreenImages.length > 1) {
            // With 3 images and the default 4000, each view stays 4000 ms before the flip; with
            // one view or none the flipper never starts.
            int timePeriod = settings.animationInterval; // set the time period for which one image is shown
            // Declare in and out animations and assign them to ViewFlipper
            activityHolder.activity.viewFlipper.setInAnimation(activityHolder.activity.setViewFlipperInRightAnimation());
            activityHolder.activity.viewFlipper.setOutAnimation(activityHolder.activity.setViewFlipperOutLeftAnimation());
            activityHolder.activity.viewFlipper.setFlipInterval(timePeriod);
            activityHolder.activity.viewFlipper.startFlipping();
        }

        String termOfUseUrlString = settings.termsUrl;
        String privacyUrlString = settings.privacyUrl;
        // INVISIBLE keeps the label's space. If only one URL is set, it is still formatted, with
        // the other passed as null.
        if ((termOfUseUrlString == null) && (privacyUrlString == null)) {
            activityHolder.activity.footnoteLabel.setVisibility(View.INVISIBLE);
        } else {
            String effectiveTermUrlString = termOfUseUrlString;
            String effectivePrivacyUrlString = privacyUrlString;
            activityHolder.activity.footnoteLabel.setText(activityHolder.activity.getLinkableUrl(effectiveTermUrlString,
                effectivePrivacyUrlString));
            activityHolder.activity.footnoteLabel.setMovementMethod(activityHolder.activity.getLinkedMovementInstance());
        }
        // Only ENABLED enables the controls; IN_STANDARD, IN_DEMO and IN_ACTIVATION leave them
        // disabled with the progress bar shown.
        WelcomeScreenState state = this.state;
        if (state == WelcomeScreenState.ENABLED) {
            enableControls();
        } else if (state == WelcomeScreenState.IN_STANDARD) {
            disableControls();
            // After re-creation with a new fragment, a kind-0 task with a fresh action handler
            // goes to restoreTask; nothing is queued when the weak reference is empty.
            if (restore) {
                LaunchScreenActivity activity = activityHolder.activity;
                ActionHandlerTaskFragment stf = activity.actionHandlerTaskFragment.get();
                LaunchScreenActionTask task = stf != null ? new LaunchScreenActionTask(0, stf) : null;
                if (task != null) {
                    task.handler = activity.getActionHandler();
                }
                if (task != null) ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
            }
        } else if (state == WelcomeScreenState.IN_DEMO) {
            disableControls();
            // Same as the standard branch with kind 1; onResume later calls restartRestoredTask
            // for this state.
            if (restore) {
                LaunchScreenActivity activityVar = activityHolder.activity;
                ActionHandlerTaskFragment stf = activityVar.actionHandlerTaskFragment.get();
                LaunchScreenActionTask task = stf != null ? new LaunchScreenActionTask(1, stf) : null;
                if (task != null) {
                    task.handler = activityVar.getActionHandler();
                }
                if (task != null) ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
            }
        } else {
            disableControls();
        }
        LaunchScreenActivity activity = activityHolder.activity;
        boolean demoEnabled = settings.demoEnabled;
        // INVISIBLE keeps the demo button's layout space, and enableControls separately keeps it
        // disabled when demo is off.
        activity.demoButton.setVisibility(demoEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Called on entering a busy state; the progress bar stays shown until enableControls runs.
     */
    public final void disableControls() {
        LaunchScreenActivity activityVar = activityHolder.activity;
        {
            activityVar.primaryButton.setEnabled(false);
            activityVar.demoButton.setEnabled(false);
            activityVar.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void enableControls() {
        LaunchScreenActivity activityVar = activityHolder.activity;
        {
            activityVar.primaryButton.setEnabled(true);
            // Re-enabling after a cancel or back press enables the demo button only when
            // demoEnabled is true.
            boolean demoEnabled = settings.demoEnabled;
            activityVar.demoButton.setEnabled(demoEnabled);
            activityVar.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ignored unless the state is ENABLED, so repeated clicks during a running task or an open
     * activation screen do nothing.
     */
    public final void onPrimaryAction() {
        if (state == WelcomeScreenState.ENABLED) {
            OnboardingType onboardingType = settings.onboardingType;
            // Standard onboarding runs a kind-0 task in this activity's task fragment, and any
            // other type opens the activation screen.
            if (onboardingType == OnboardingType.STANDARD_ONBOARDING) {
                state = WelcomeScreenState.IN_STANDARD;
                disableControls();

                ActivityHolder holder = activityHolder;
                LaunchScreenActivity activity = holder.activity;
                ActionHandlerTaskFragment stf = activity.actionHandlerTaskFragment.get();
                LaunchScreenActionTask task = stf != null ? new LaunchScreenActionTask(0, stf) : null;
                if (task != null) {
                    task.handler = activity.getActionHandler();
                }
                stf = holder.activity.actionHandlerTaskFragment.get();
                if (stf != null) {
                    stf.start(task);
                }
            } else {
                // Only the state changes here. Both click paths check for ENABLED, so
                // IN_ACTIVATION blocks them until onActivityResult with REQ_ACTIVATION_SCREEN sets
                // ENABLED again; on RESULT_OK it also finishes the launch screen.
                state = WelcomeScreenState.IN_ACTIVATION;
                LaunchScreenActivity activity = activityHolder.activity;
                {
                    // Copying the launching intent passes all launch screen extras on to the
                    // activation screen, whose component is named by class name within the app's
                    // own package.
                    Intent activationIntent = activity.getCopyIntent();
                    activationIntent.setComponent(new ComponentName(activity.getPackageName(),
                        "com.sap.cloud.mobile.onboarding.activation.ActivationActivity"));
                    ActivationScreenParams params = new ActivationScreenParams();
                    // The params write the action handler's class name and the onboarding type
                    // into the same intent.
                    params.a = activity.getActionHandler().getClass().getName();
                    params.type = onboardingType;
                    params.writeToIntent(activationIntent);
                    activity.startActivityForResult(activationIntent,
                            LaunchScreenActivity.REQ_ACTIVATION_SCREEN);
                }
            }
        }
    }
}
