/*
 * Builds the activation screen from an inflated layout and switches it between two modes based on
 * an ActivationScreenSettings. One mode is a chooser that shows separate discovery and QR code
 * buttons. The other is an email-domain form whose submit button is enabled only while the form
 * holds text. The constructor inflates the layout and caches the child views in public fields, so
 * it has to run before applySettings or any setter. Callers attach click listeners through the
 * setters and read or prefill the email domain through the form cell, which is looked up by id
 * each time.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import com.sap.cloud.mobile.fiori.R;

import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings.ActivationScreenType;

/**
 * The activation screen, offering discovery by email domain or by QR code. The content of the screen depends on the
 * {@link ActivationScreenSettings}.
 */
public class ActivationScreen
    extends FrameLayout {

    /**
     * Each of these child views is assigned once in the constructor from the inflated layout, so
     * their ids have to exist in that layout.
     */
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final Button chooseDiscoveryButton;
    public final Button discoveryButton;
    public final Button chooseQRCodeButton;
    public final ProgressBar progressBar;

    // Update the view with specified configurations
    public final void applySettings(ActivationScreenSettings settings) {
        // Chooser mode hides the form and its submit button; every other type takes the else
        // branch and shows the email-domain form.
        if (settings.type == ActivationScreenType.CHOOSE_ACTIVATION_METHOD) {
            findViewById(R.id.discovery_form).setVisibility(View.GONE);
            discoveryButton.setVisibility(View.GONE);
            chooseDiscoveryButton.setVisibility(View.VISIBLE);
            // Texts are replaced only when the setting is non-null, so a null keeps the text that
            // comes from the layout.
            if (settings.chooseDiscoveryButtonText != null) {
                chooseDiscoveryButton.setText(settings.chooseDiscoveryButtonText);
            }
            chooseQRCodeButton.setVisibility(View.VISIBLE);
            if (settings.chooseQRCodeButtonText != null) {
                chooseQRCodeButton.setText(settings.chooseQRCodeButtonText);
            }
        } else {
            discoveryButton.setVisibility(View.VISIBLE);
            // The submit button starts disabled and is switched on by the value listener below
            // once the user types something.
            discoveryButton.setEnabled(false);
            chooseDiscoveryButton.setVisibility(View.GONE);
            chooseQRCodeButton.setVisibility(View.GONE);
            if (settings.discoveryButtonText != null) {
                discoveryButton.setText(settings.discoveryButtonText);
            }

            final SimplePropertyFormCell discoveryForm = findViewById(R.id.discovery_form);
            discoveryForm.setVisibility(View.VISIBLE);
            // Enables the button for any non-empty value and disables it again when the field is
            // emptied; typing "a" enables it, and deleting that character disables it.
            discoveryForm.setCellValueChangeListener(new FormCell.CellValueChangeListener<CharSequence>() { @Override public void cellChangeHandler(CharSequence newValue) {
                discoveryButton.setEnabled(newValue != null && newValue.length() > 0);
            }});
            if (settings.emailDomainHint != null) {
                discoveryForm.setHint(settings.emailDomainHint);
            }
        }
        // A resource id of 0 means no icon was configured, so the layout's image stays.
        if (settings.iconResId != 0) {
            icon.setImageResource(settings.iconResId);
        }
        if (settings.title != null) {
            title.setText(settings.title);
        }
        if (settings.description != null) {
            description.setText(settings.description);
        }
    }

    public Button getChooseDiscoveryButton() {
        return chooseDiscoveryButton;
    }

    public Button getDiscoveryButton() {
        return discoveryButton;
    }

    /**
     * Gets the email domain value input by the user.
     */
    public String getEmailDomainValue() {
        // Reads from the form cell found by id on each call rather than from a cached field, and
        // returns its current value as a string.
        return ((SimplePropertyFormCell) findViewById(R.id.discovery_form)).getValue().toString();
    }

    /**
     * Sets the {@code chooseDiscoveryButton} onClick listener.
     *
     * @param onClickListener the onClick listener to be set.
     */
    public void setChooseDiscoveryButtonOnClickListener(OnClickListener onClickListener) {
        chooseDiscoveryButton.setOnClickListener(onClickListener);
    }

    /**
     * Sets the {@code chooseQRCodeButton} onClick listener.
     *
     * @param onClickListener the onClick listener to be set.
     */
    public void setChooseQRCodeButtonOnClickListener(OnClickListener onClickListener) {
        chooseQRCodeButton.setOnClickListener(onClickListener);
    }

    /**
     * Sets the {@code discoveryButton} onClick listener.
     *
     * @param onClickListener the onClick listener to be set.
     */
    public void setDiscoveryButtonOnClickListener(OnClickListener onClickListener) {
        discoveryButton.setOnClickListener(onClickListener);
    }

    /**
     * Sets the default string for the email domain value input field.
     */
    public void setEmailDomainValue(String s) {
        ((SimplePropertyFormCell) findViewById(R.id.discovery_form)).setValue(s == null || s.isEmpty() ? "" : s);
    }

    /**
     * The layout is inflated into this frame first because each findViewById below searches the
     * children that inflation adds; the final fields can only be assigned here.
     */
    public ActivationScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        View.inflate(context, R.layout.ofn_activation_screen, this);
        icon = findViewById(R.id.ofn_screen_logo);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        chooseDiscoveryButton = findViewById(R.id.choose_discovery_button);
        discoveryButton = findViewById(R.id.discovery_button);
        chooseQRCodeButton = findViewById(R.id.choose_qr_code_button);
        progressBar = findViewById(R.id.fs_progress_bar);
    }
}
