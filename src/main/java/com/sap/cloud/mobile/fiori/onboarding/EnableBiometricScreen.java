/*
 * Inflates the enable-biometric layout into this frame and exposes its title, message, footnote
 * and the enable and skip buttons as public fields. Callers attach click listeners through the
 * setters. setFootnoteUrls fills the footnote from a string resource with a URL and makes its
 * links tappable.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The view presented to the user, to enable biometric authentication.
 */
public class EnableBiometricScreen
    extends FrameLayout {

    public final Button skipButton;

    public final TextView titleLabel;

    public final TextView footnoteLabel;

    public final TextView messageLabel;

    public final Button enableButton;

    /**
     * Inflating first lets each lookup below find its child view; the final fields can only be
     * assigned in the constructor.
     */
    public EnableBiometricScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        View.inflate(context, R.layout.ofn_enable_biometric_screen, this);
        final ImageView logo = findViewById(R.id.ofn_logo_image);
        titleLabel = findViewById(R.id.enable_biometric_title);

        messageLabel = findViewById(R.id.enable_biometric_message);

        skipButton = findViewById(R.id.ofn_skip_button);
        enableButton = findViewById(R.id.enable_button);
        final ProgressBar progressBar = findViewById(R.id.fs_progress_bar);
        footnoteLabel = findViewById(R.id.footnote_label);
    }

    /**
     * Casts the shared LinkMovementMethod instance back to its concrete type for
     * setMovementMethod.
     */
    private LinkMovementMethod getLinkedMovementInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }

    /**
     * Returns the EnableButton instance.
     */
    public Button getEnableButton() {
        return enableButton;
    }

    /**
     * Returns the FootnoteLabel instance.
     */
    public TextView getFootnoteLabel() {
        return footnoteLabel;
    }

    /**
     * Returns the SkipButton instance.
     */
    public Button getSkipButton() {
        return skipButton;
    }

    /**
     * Sets the enableButton onClick listener.
     *
     * @param enableListener the listener to be set.
     */
    public void setEnableButtonClickListener(OnClickListener enableListener) {
        enableButton.setOnClickListener(enableListener);
    }

    /**
     * Sets the footnote URL.
     */
    public void setFootnoteUrls(String url) {
        // Formats the url into the footnote string resource and parses the result as HTML, turning
        // link markup into spans.
        Spanned spanned = Html.fromHtml(getContext().getResources().getString(R.string.ofn_footnote, url));
        footnoteLabel.setText(spanned);
        // The link movement method makes those spans respond to taps; without it they would
        // display but do nothing when tapped.
        footnoteLabel.setMovementMethod(getLinkedMovementInstance());
    }

    /**
     * Sets the skipButton onClick listener.
     *
     * @param skipListener the listener to be set.
     */
    public void setSkipButtonClickListener(OnClickListener skipListener) {
        skipButton.setOnClickListener(skipListener);
    }
}
