/*
 * Shows the result of a QR code scan inside a FrameLayout. The constructor inflates the
 * confirmation layout and keeps its logo, status image, headline, detail, destination path, OK
 * button and progress bar. bind copies a MessageInfo into these views, and a null headline, detail
 * or button text falls back to a default string resource. Callers set the OK action through
 * setOkButtonOnClickLinstener.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import app.parcel.MessageInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;

public class QRCodeConfirmScreen extends FrameLayout {

  public final ImageView logo;
  public final ImageView statusImage;
  public final TextView headline;
  public final TextView detail;
  public final TextView destinationPath;
  public final Button okButton;
  public final ProgressBar progressBar;

  public QRCodeConfirmScreen(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.fragment_onboarding_qrcode_confirmation, this);
    logo = findViewById(R.id.fioriLogoImage);
    statusImage = findViewById(R.id.status_image);
    headline = findViewById(R.id.qrcodeHeadline);
    detail = findViewById(R.id.qrcodeDetail);
    destinationPath = findViewById(R.id.qrcodeDestinationPath);
    okButton = findViewById(R.id.okButton);
    progressBar = findViewById(R.id.fioriProgressBarMainView);
  }

  /**
   * Null sets the default OK string; any other text, including an empty string, replaces it.
   */
  private void setOkButtonText(String text) {
    if (text == null) {
      getOkButton().setText(R.string.fd_ok);
    } else {
      getOkButton().setText(text);
    }
  }

  /**
   * An iconResId of 0 leaves the status image from the layout in place. Every text field is
   * written on each call, so binding a new MessageInfo replaces all earlier texts.
   */
  public final void bind(MessageInfo messageInfo) {
    if (messageInfo.iconResId != 0) {
      this.statusImage.setImageResource(messageInfo.iconResId);
    }
    this.setDetail(messageInfo.detail);
    this.setHeadline(messageInfo.headline);
    this.setDestinationPath(messageInfo.destinationPath);
    this.setDestinationPath(messageInfo.destinationPath);
    this.setOkButtonText(messageInfo.okButtonText);
  }

  public TextView getDestinationPath() {
    return destinationPath;
  }

  public TextView getDetail() {
    return detail;
  }

  public TextView getHeadline() {
    return headline;
  }

  public ImageView getLogo() {
    return logo;
  }

  public Button getOkButton() {
    return okButton;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  /**
   * Unlike headline and detail, there is no default text here: the message is set as given.
   */
  public void setDestinationPath(String message) {
    destinationPath.setText(message);
  }

  public void setDetail(String message) {
    if (message == null) {
      detail.setText(R.string.fd_qrcode_confirm_screen_detail);
    } else {
      detail.setText(message);
    }
  }

  public void setHeadline(String message) {
    if (message == null) {
      headline.setText(R.string.fd_qrcode_confirm_screen_headline);
    } else {
      headline.setText(message);
    }
  }

  public void setOkButtonOnClickLinstener(View.OnClickListener okBtnOnClickListener) {
    okButton.setOnClickListener(okBtnOnClickListener);
  }
}
