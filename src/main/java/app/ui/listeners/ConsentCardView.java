/*
 * Consent card that fills its widgets from a ConsentScreenModel in bind. It shows or hides the
 * buttons and footnote and sets the agree checkbox. It builds HTML link text for the footer and
 * EULA, and rebuilds the ViewFlipper with one ConsentItemView per detail, starting automatic
 * flipping when there is more than one. The public view fields are not set by the constructor.
 * They must be assigned before bind or any setter runs, because those methods dereference them
 * directly.
 */
package app.ui.listeners;

import app.parcel.ConsentDetail;
import app.parcel.ConsentScreenModel;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.sap.ariba.ibx.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ConsentCardView extends FrameLayout {
    public CheckBox agreeCheckBox;
    public Button demoButton;
    public TextView eulaText;
    public TextView footnoteView;
    public TextView headlineView;
    public Button primaryButton;
    public ProgressBar progressBar;
    public ViewFlipper viewFlipper;

    /**
     * Only passes the style arguments to FrameLayout; no child views are created or looked up
     * here.
     */
    public ConsentCardView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    /**
     * Returns the platform's shared LinkMovementMethod, which makes links in a TextView respond to
     * taps.
     */
    private LinkMovementMethod getLinkedMovementInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }

    /**
     * Can be called again with a new model: the flipper is emptied first, so earlier items are not
     * kept.
     */
    public final void bind(ConsentScreenModel consentScreenModel) {
        String str = consentScreenModel.demoButtonText;
        // A null text leaves the button's current label in place rather than clearing it.
        if (str != null) {
            setDemoButtonText(str);
        }
        String str2 = consentScreenModel.primaryButtonText;
        if (str2 != null) {
            setPrimaryButtonText(str2);
        }
        TextView textView = this.footnoteView;
        boolean z = false;
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so hidden widgets keep their layout space.
        textView.setVisibility(consentScreenModel.footnoteVisible ? 0 : 4);
        Button button = this.demoButton;
        if (consentScreenModel.demoButtonVisible) {
            z = true;
        }
        button.setVisibility(z ? 0 : 4);
        boolean z2 = consentScreenModel.agreeCheckboxVisible;
        setAgreeCheckboxVisibility(z2);
        // When the checkbox is hidden, neither its checked state nor the primary button's enabled
        // state is changed.
        if (z2) {
            this.agreeCheckBox.setChecked(consentScreenModel.agreeChecked);
            setPrimaryActionEnabled(consentScreenModel.agreeChecked);
        }
        String str3 = consentScreenModel.footerUrl;
        String str4 = consentScreenModel.secondaryFooterUrl;
        // With a secondary URL, both URLs fill a two-link footer string; otherwise setFooterUrl
        // builds a one-link footer from footerUrl alone.
        if (str4 != null) {
            textView.setText(Html.fromHtml(getContext().getResources().getString(R.string.consent_footer_links, new Object[]{str3, str4})));
            textView.setMovementMethod(getLinkedMovementInstance());
        } else {
            setFooterUrl(str3);
        }
        // The formatted string is parsed as HTML, so the URLs become anchors, and the movement
        // method makes them tappable.
        this.eulaText.setText(Html.fromHtml(getContext().getResources().getString(R.string.consent_eula_links, new Object[]{consentScreenModel.eulaUrl, consentScreenModel.privacyPolicyUrl})));
        this.eulaText.setMovementMethod(getLinkedMovementInstance());
        setHeadline(consentScreenModel.headline);
        // Clears earlier items so a second bind does not show duplicates.
        this.viewFlipper.removeAllViews();
        ArrayList list = consentScreenModel.details;
        for (Object entry : Collections.unmodifiableList(list)) {
            ConsentDetail consentDetail = (ConsentDetail) entry;
            // Each item is inflated into a fresh ConsentItemView, and its three child views are
            // looked up before any setter touches them.
            ConsentItemView consentItemView = new ConsentItemView(getContext(), null, 0, 0);
            inflate(getContext(), R.layout.layout_consent_item, consentItemView);
            consentItemView.imageView = (ImageView) consentItemView.findViewById(R.id.consentItemImage);
            consentItemView.titleView = (TextView) consentItemView.findViewById(R.id.consentItemTitle);
            consentItemView.descriptionView = (TextView) consentItemView.findViewById(R.id.consentItemDescription);
            int i = consentDetail.imageResId;
            // An imageResId of -1 means no image, so the image view keeps whatever the layout
            // gives it.
            if (i != -1) {
                consentItemView.setImage(i);
            }
            consentItemView.setTitle(consentDetail.title);
            consentItemView.setDescription(consentDetail.description);
            this.viewFlipper.addView(consentItemView);
        }
        int i2 = consentScreenModel.flipInterval;
        // Flipping starts only for an interval of 0 or more and at least two details: interval
        // 3000 with one detail shows a still item.
        if (i2 > -1 && Collections.unmodifiableList(list).size() > 1) {
            setViewFlipper(consentScreenModel.flipInterval);
        }
    }

    public CheckBox getAgreeCheckBox() {
        return this.agreeCheckBox;
    }

    public Button getDemoButton() {
        return this.demoButton;
    }

    public TextView getEulaText() {
        return this.eulaText;
    }

    public TextView getFootnoteView() {
        return this.footnoteView;
    }

    public TextView getHeadlineView() {
        return this.headlineView;
    }

    public Button getPrimaryButton() {
        return this.primaryButton;
    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public ViewFlipper getViewFlipper() {
        return this.viewFlipper;
    }

    public void setAgreeButtonOnClickListener(View.OnClickListener onClickListener) {
        this.agreeCheckBox.setOnClickListener(onClickListener);
    }

    /**
     * The EULA text always shares the checkbox's visibility, since agreeing refers to those links.
     */
    public void setAgreeCheckboxVisibility(boolean z) {
        this.agreeCheckBox.setVisibility(z ? 0 : 4);
        this.eulaText.setVisibility(z ? 0 : 4);
    }

    public void setDemoActionEnabled(boolean z) {
        this.demoButton.setEnabled(z);
    }

    public void setDemoButtonOnClickListener(View.OnClickListener onClickListener) {
        this.demoButton.setOnClickListener(onClickListener);
    }

    public void setDemoButtonText(String str) {
        this.demoButton.setText(str);
    }

    public void setDemoButtonVisibility(boolean z) {
        this.demoButton.setVisibility(z ? 0 : 4);
    }

    /**
     * Replaces the footnote with a single link built from str through the one-link format string.
     */
    public void setFooterUrl(String str) {
        TextView textView = this.footnoteView;
        textView.setText(Html.fromHtml(getContext().getResources().getString(R.string.consent_footer_link, new Object[]{str})));
        textView.setMovementMethod(getLinkedMovementInstance());
    }

    public void setHeadline(String str) {
        this.headlineView.setText(str);
    }

    public void setPrimaryActionEnabled(boolean z) {
        this.primaryButton.setEnabled(z);
    }

    public void setPrimaryButtonOnClickListener(View.OnClickListener onClickListener) {
        this.primaryButton.setOnClickListener(onClickListener);
    }

    public void setPrimaryButtonText(String str) {
        this.primaryButton.setText(str);
    }

    /**
     * Uses fixed animation resources for the in and out transitions, then starts flipping at the
     * given interval in milliseconds.
     */
    public void setViewFlipper(int i) {
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), 2130772023);
        ViewFlipper viewFlipper = this.viewFlipper;
        viewFlipper.setInAnimation(loadAnimation);
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), 2130772025));
        viewFlipper.setFlipInterval(i);
        viewFlipper.startFlipping();
    }
}
