/*
 * Inflates the biometric confirmation layout into this frame and exposes its title, message,
 * footnote, buttons and progress bar as public fields. Callers attach click listeners to the
 * confirm and passcode buttons through the setters. setFootnoteUrls fills the footnote from a
 * string resource with a URL and makes its links tappable.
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
 * The biometric view presented to the user, to confirm the biometric authentication.
 */
public class ConfirmBiometricScreen
    extends FrameLayout {

    public final TextView footnoteLabel;
    public final TextView messageLabel;
    public final TextView titleLabel;
    public final Button confirmButton;
    public final Button passcodeButton;
    public final ProgressBar progressBar;

    /**
     * Inflation comes first so the lookups below find the layout's children; the final fields can
     * only be assigned in the constructor.
     */
    public ConfirmBiometricScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        View.inflate(context, R.layout.ofn_confirm_biometric_screen, this);
        final ImageView logo = findViewById(R.id.ofn_logo_image);
        titleLabel = findViewById(R.id.confirm_biometric_title);

        messageLabel = findViewById(R.id.confirm_biometric_message);

        final ImageView icon = findViewById(R.id.confirm_biometric_icon);

        passcodeButton = findViewById(R.id.passcode_button);

        confirmButton = findViewById(R.id.confirm_button);
        progressBar = findViewById(R.id.fs_progress_bar);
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
     * Returns the ConfirmButton instance.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    /**
     * Returns the FootnoteLabel instance.
     */
    public TextView getFootnoteLabel() {
        return footnoteLabel;
    }

    /**
     * Returns the PasscodeButton instance.
     */
    public Button getPasscodeButton() {
        return passcodeButton;
    }

    /**
     * Sets the confirmButton onClick listener.
     *
     * @param confirmListener the listener to be set.
     */
    public void setConfirmButtonClickListener(OnClickListener confirmListener) {
        confirmButton.setOnClickListener(confirmListener);
    }

    /**
     * Sets the footnote URL.
     */
    public void setFootnoteUrls(String url) {
        // Formats the url into the footnote string resource, then parses the result as HTML so
        // that link markup becomes clickable spans in the text.
        Spanned spanned = Html.fromHtml(getContext().getResources().getString(R.string.ofn_footnote, url));
        footnoteLabel.setText(spanned);
        // Without a link movement method the TextView would draw the link spans but not react to
        // taps on them.
        footnoteLabel.setMovementMethod(getLinkedMovementInstance());
    }

    /**
     * Sets the passcodeButton onClick listener.
     *
     * @param passcodeListener the listener to be set.
     */
    public void setPasscodeButtonClickListener(OnClickListener passcodeListener) {
        passcodeButton.setOnClickListener(passcodeListener);
    }
}
