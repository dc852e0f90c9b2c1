package com.sap.cloud.mobile.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

import permissionrequest.PermissionRequester;

import privacynotice.PrivacyNoticeClickListener;
import privacynotice.PrivacyNoticeScreenSettings;

/**
 * A confirmation dialog for notification of permission request.
 */
public class PrivacyNoticeDialogFragment extends AppCompatDialogFragment {

	/**
	 * Fully qualified name of fragment.
	 */
	public static final String TAG = "com.sap.cloud.mobile.privacy.PrivacyNoticeDialogFragment";

	private static final String ARG_TYPE = "ARG_TYPE";
	private static final String ARG_TITLE = "ARG_TITLE";
	private static final String ARG_MESSAGE = "ARG_MESSAGE";
	private static final String ARG_POS_BUTTON_TEXT = "ARG_POS_BUTTON_TEXT";
	private static final String ARG_NEG_BUTTON_TEXT = "ARG_NEG_BUTTON_TEXT";
	private static final String ARG_THEME = "ARG_THEME";


	/**
	 * Read from the arguments in onCreateDialog; the string helpers below rely on it being set
	 * first.
	 */
	private PrivacyNoticeSettings$Type mType;


	/**
	 * Create a new instance using default theme.
	 *
	 * @param settings type, dialog title, message and button texts of the dialog
	 * @return A completed Privacy Notice Dialog Fragment object
	 */
	public static PrivacyNoticeDialogFragment newInstance(PrivacyNoticeScreenSettings settings) {
		// 0 passes no explicit theme.
		return newInstance(settings, 0);
	}

	/**
	 * Create a new instance using the given theme; the style is not used.
	 *
	 * @param settings type, dialog title, message and button texts of the dialog
	 * @param style ignored
	 * @param theme theme of the dialog
	 * @return A completed Privacy Notice Dialog Fragment object
	 */
	public static PrivacyNoticeDialogFragment newInstance(PrivacyNoticeScreenSettings settings, int style, @StyleRes int theme) {
		return newInstance(settings, theme);
	}

	/**
	 * Create a new instance using the given theme.
	 *
	 * @param settings type, dialog title, message and button texts of the dialog
	 * @param theme theme of the dialog
	 * @return A completed Privacy Notice Dialog Fragment object
	 */
	public static PrivacyNoticeDialogFragment newInstance(PrivacyNoticeScreenSettings settings, @StyleRes int theme) {
		PrivacyNoticeDialogFragment f = new PrivacyNoticeDialogFragment();

		Bundle args = new Bundle();
		// Stored in the arguments Bundle so the values survive the system recreating the fragment.
		args.putSerializable(ARG_TYPE, settings.type);
		args.putCharSequence(ARG_TITLE, settings.dialogTitle);
		args.putCharSequence(ARG_MESSAGE, settings.dialogMessage);
		args.putCharSequence(ARG_POS_BUTTON_TEXT, settings.positiveText);
		args.putCharSequence(ARG_NEG_BUTTON_TEXT, settings.negativeText);
		args.putInt(ARG_THEME, theme);
		f.setArguments(args);

		return f;
	}

	public static void onNegativeClick(PrivacyNoticeDialogFragment fragment, DialogInterface dialogInterface, int i) {
		fragment.dismissDialog(dialogInterface, i);
	}

	public static void onPositiveClick(PrivacyNoticeDialogFragment fragment, DialogInterface dialogInterface, int i) {
		fragment.openAppSettings(dialogInterface, i);
	}

	private String getDefaultStrings(int resID, boolean upperCase1st) {
		// CUSTOM has no name to put in the text, so its default title and generic message are
		// empty.
		if(mType == PrivacyNoticeSettings$Type.CUSTOM){
			return "";
		}
		// Example: with upperCase1st true, LOCATION becomes "Location" and is the format argument
		// of resID.
		return getContext().getResources().getString(resID, formatName(mType.name(), upperCase1st));
	}

	private String formatName(String string, boolean upperCase1st) {
		Locale appLocale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
		String formattedString;

		// Example: CAMERA gives "Camera" when upperCase1st is true and "camera" otherwise; case
		// mapping uses appLocale.
		if (upperCase1st) {
			formattedString = string.substring(0, 1).toUpperCase(appLocale) +
					string.substring(1).toLowerCase(appLocale);
		} else {
			formattedString = string.toLowerCase(appLocale);
		}
		return formattedString;
	}

	private String getMessage() {
		String defMsg = getDefaultStrings(R.string.default_dialog_msg, false);
		// Each permission type puts its own text, a space, then the generic message; NOTIFICATIONS
		// uses its own text alone.
		switch (mType){
			case NOTIFICATIONS:
				return getContext().getResources().getString(R.string.default_notif_dialog_msg);
			case CALENDAR:
				return getContext().getResources().getString(R.string.default_calendar_dialog_msg)+" "+defMsg;
			case LOCATION:
				return getContext().getResources().getString(R.string.default_location_dialog_msg)+" "+ defMsg;
			case CAMERA:
				return getContext().getResources().getString(R.string.default_camera_dialog_msg)+" "+ defMsg;
			case STORAGE:
				return getContext().getResources().getString(R.string.default_storage_dialog_msg)+" "+ defMsg;
			default:
				return defMsg;
		}
	}

	/**
	 * Invoked upon Continue button press; opens the app settings.
	 *
	 * @param dialogInterface the dialog
	 * @param i the clicked button
	 */
	private void openAppSettings(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
		intent.setData(uri);
		getActivity().startActivity(intent);
		// Dismissing also runs onDismiss, which passes the event on to the activity.
		dismiss();
	}

	/**
	 * Invoked upon Cancel button press.
	 *
	 * @param dialogInterface the dialog
	 * @param i the clicked button
	 */
	private void dismissDialog(DialogInterface dialogInterface, int i) {
		dismiss();
	}

	/**
	 *
	 * @param savedInstanceState Android bundle argument
	 * @return Presentable dialog to user
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Bundle args = getArguments();
		// Must be set before the defaults below are built, since they read mType.
		mType = (PrivacyNoticeSettings$Type) args.getSerializable(ARG_TYPE);
		CharSequence title = args.getCharSequence(ARG_TITLE);
		CharSequence message = args.getCharSequence(ARG_MESSAGE);
		CharSequence positiveText = args.getCharSequence(ARG_POS_BUTTON_TEXT);
		CharSequence negativeText = args.getCharSequence(ARG_NEG_BUTTON_TEXT);
		int theme = args.getInt(ARG_THEME);

		// NOTIFICATIONS and CUSTOM pass a null permission here.
		PermissionRequester.track(getContext(), mType.permission);

		// Each null or empty argument falls back to its default string.
		title = !TextUtils.isEmpty(title)? title:getDefaultStrings(R.string.default_dialog_title, true);
		message = !TextUtils.isEmpty(message)? message: getMessage();
		positiveText = !TextUtils.isEmpty(positiveText)? positiveText : getContext().getResources().getString(R.string.default_positive_button_text);
		negativeText = !TextUtils.isEmpty(negativeText)? negativeText : getContext().getResources().getString(R.string.default_negative_button_text);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), theme)
				.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveText, new PrivacyNoticeClickListener(this, 0));
		builder.setNegativeButton(negativeText, new PrivacyNoticeClickListener(this, 1));

		Dialog privacyNoticeDialog = builder.create();
		// A touch outside the dialog does not cancel it.
		privacyNoticeDialog.setCanceledOnTouchOutside(false);
		return privacyNoticeDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Activity activity = getActivity();
		// Only an activity that implements OnDismissListener is told of the dismissal.
		if (activity instanceof DialogInterface.OnDismissListener) {
			((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
		}
	}
}
