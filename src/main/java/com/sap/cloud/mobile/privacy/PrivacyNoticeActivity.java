/*
 * Shows a privacy notice for one permission type read from the launching Intent. On a button press
 * it either requests the matching runtime permissions or opens the app's system settings page.
 * onCreate links a PrivacyNoticeView, which holds this activity and its views, to a
 * PrivacyNoticePresenter, fills the presenter's settings from Intent extras, registers the
 * permission launcher and fills the screen. The launcher callback returns the results through
 * sendResult as RESULT_OK, and Back finishes with RESULT_CANCELED; both results carry the type
 * under PRIVACY_PERMISSION_TYPE.
 */
package com.sap.cloud.mobile.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dynatrace.android.callback.a_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import permissionrequest.PermissionRequester;
import privacynotice.PrivacyNoticePresenter;
import privacynotice.PrivacyNoticeScreenSettings;
import privacynotice.PrivacyNoticeView;

/**
 * Provides an Activity class with an updateable image, text, and a confirm
 * button to obtain user permission for the chosen data. <br/>
 * The activity is designed to be launched with an Intent: <br/>
 * Intent myIntent = new Intent(&lt;AppActivity&gt;.this,
 * PrivacyNoticeActivity.class); <br>
 * The layout as follows:
 * <ul>
 * <li>image</li>
 * <li>title</li>
 * <li>custom description</li>
 * <li>action button</li>
 * </ul>
 *
 */
public class PrivacyNoticeActivity extends AppCompatActivity {

	/**
	 * Key defined to put the permission request key as setting type
	 */
	public static final String PRIVACY_PERMISSION_TYPE = "PRIVACY_REQUEST_CODE_KEY";
	/**
	 * Key defined to put the permission request results
	 */
	public static final String PRIVACY_RESULTS_KEY = "PRIVACY_RESULTS_KEY";

	/**
	 * Created in onCreate. Every handler reads the type, view holder and settings through it, so
	 * each handler needs onCreate to have run first.
	 */
	private PrivacyNoticePresenter mPresenter;
	/**
	 * Registered in onCreate, before the activity starts, as registerForActivityResult requires.
	 */
	private ActivityResultLauncher<String[]> mRequestPermissionLauncher;

	/**
	 * Static bridge for the launcher callback; results maps each requested permission name to
	 * whether it was granted.
	 */
	public static void finishWithResults(PrivacyNoticeActivity target, Map results) {
		target.sendResult(results);
	}

	/**
	 * Static bridge called by the accept button's click listener.
	 */
	public static void onButtonClick(PrivacyNoticeActivity target, View view) {
		trackButtonClick(target, view);
	}

	private static void trackButtonClick(PrivacyNoticeActivity target, View view) {
		a_2.k(view);
		// The finally block makes the closing call run even if handleButtonClick throws, for
		// example the IllegalArgumentException raised for empty custom permissions.
		try {
			target.handleButtonClick(view);
		} finally {
			a_2.l();
		}
	}

	private void handleButtonClick(View v) {
		PrivacyNoticePresenter presenter = this.mPresenter;
		PrivacyNoticeSettings$Type type = presenter.type;
		String[] permissions = null;
		PrivacyNoticeView dao = presenter.view;
		if (type == PrivacyNoticeSettings$Type.NOTIFICATIONS) {
			// Notifications have no runtime permission, so open the app settings instead
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
			// dao.a holds this activity, set in onCreate.
			PrivacyNoticeActivity activity = (PrivacyNoticeActivity) dao.a;
			intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
			activity.startActivity(intent);
			// Finishes without setResult, so the caller receives the default RESULT_CANCELED with
			// no data.
			activity.finish();
			return;
		}
		// Each built-in type maps to the same single permission as its permission field in
		// PrivacyNoticeSettings$Type; NOTIFICATIONS has already returned above.
		switch (type) {
			case LOCATION:
				permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
				break;
			case STORAGE:
				permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
				break;
			case CALENDAR:
				permissions = new String[]{Manifest.permission.READ_CALENDAR};
				break;
			case CAMERA:
				permissions = new String[]{Manifest.permission.CAMERA};
				break;
			case CUSTOM:
				String[] customPermissions = presenter.settings.customPermissions;
				// A null or zero-length array stops here, for example when a CUSTOM launch has no
				// PRIVACY_ACTIVITY_CUSTOM_PERMISSIONS extra.
				if (customPermissions == null || customPermissions.length < 1) {
					throw new IllegalArgumentException("PrivacyNoticeScreenSettings:saveToIntent. Settings:Permissions cannot be empty for custom type.");
				}
				// Copies the array, so the launcher never receives the settings' own array.
				permissions = Arrays.copyOf(customPermissions, customPermissions.length);
				break;
			default:
				break;
		}
		// permissions stays null only when no case matches; then nothing is requested and the
		// screen stays open.
		if (permissions != null) {
			((PrivacyNoticeActivity) dao.a).requestPermission(permissions);
		}
	}

	private void sendResult(Map resultsMap) {
		PrivacyNoticePresenter presenter = mPresenter;
		PrivacyNoticeSettings$Type type = presenter.type;
		// Copied into a HashMap so that putExtra stores it through the Serializable overload.
		HashMap results = new HashMap<>(resultsMap);
		PrivacyNoticeView dao = presenter.view;
		Intent intent = new Intent();
		intent.putExtra(PRIVACY_PERMISSION_TYPE, type);
		intent.putExtra(PRIVACY_RESULTS_KEY, results);
		Activity activity = (PrivacyNoticeActivity) dao.a;
		// The caller's result handler gets RESULT_OK with both the type and the result map.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onBackPressed() {
		PrivacyNoticePresenter presenter = mPresenter;
		PrivacyNoticeSettings$Type type = presenter.type;
		PrivacyNoticeView dao = presenter.view;
		Intent intent = new Intent();
		intent.putExtra(PRIVACY_PERMISSION_TYPE, type);
		Activity activity = (PrivacyNoticeActivity) dao.a;
		// Unlike sendResult, no results extra is added, so the caller gets only the type.
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		this.setContentView(R.layout.activity_privacy_notice);
		PrivacyNoticeView dao = new PrivacyNoticeView();
		// The view holder keeps this activity and the four views; the presenter and the click
		// handling later reach the activity through it.
		dao.a = this;
		dao.b = (AppCompatImageView) this.findViewById(R.id.privacy_notice_icon);
		dao.c = (AppCompatTextView) this.findViewById(R.id.privacy_notice_title);
		dao.d = (AppCompatTextView) this.findViewById(R.id.privacy_notice_description);
		dao.e = (AppCompatButton) this.findViewById(R.id.privacy_notice_accept_button);
		PrivacyNoticePresenter presenter = new PrivacyNoticePresenter();
		presenter.view = dao;
		mPresenter = presenter;
		ActionBar actionBar = getSupportActionBar();
		// The screen uses its own title view, so a visible action bar is hidden.
		if (actionBar != null && actionBar.isShowing()) {
			actionBar.hide();
		}

		// Set the button click listener that requests the permission
		((AppCompatButton) this.findViewById(R.id.privacy_notice_accept_button)).setOnClickListener(view -> onButtonClick(this, view));

		// Read the provided settings from the intent
		Intent intent = getIntent();
		PrivacyNoticeScreenSettings settings = new PrivacyNoticeScreenSettings();
		// If the PRIVACY_TYPE extra is missing, type is null, and the switch on presenter.type
		// below then throws NullPointerException.
		settings.type = (PrivacyNoticeSettings$Type) intent.getSerializableExtra("PRIVACY_TYPE");
		// 0 means no custom icon; the check further down keeps the type's default icon in that
		// case.
		settings.icon = intent.getIntExtra("PRIVACY_ACTIVITY_ICON", 0);
		settings.title = intent.getCharSequenceExtra("PRIVACY_ACTIVITY_TITLE");
		settings.description = intent.getCharSequenceExtra("PRIVACY_ACTIVITY_DESCRIPTION");
		settings.buttonText = intent.getCharSequenceExtra("PRIVACY_ACTIVITY_BUTTON_TEXT");
		settings.customPermissions = (String[]) intent
				.getSerializableExtra("PRIVACY_ACTIVITY_CUSTOM_PERMISSIONS");
		mPresenter.settings = settings;

		// The callback routes the permission map to finishWithResults, which ends the activity
		// with RESULT_OK.
		mRequestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
				results -> finishWithResults(this, results));

		// Set the screen orientation
		if (this.getResources().getBoolean(R.bool.apply_orientation_settings)) {
			// Portrait is forced only when the apply_orientation_settings resource is true;
			// otherwise the orientation is left unchanged.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Fill the screen with the defaults of the type, then with the provided settings
		presenter = mPresenter;
		// The type is copied onto the presenter, where the click, result and Back handlers read
		// it.
		presenter.type = presenter.settings.type;
		dao = presenter.view;
		// CUSTOM goes to the default branch, so only the layout's content and the supplied
		// settings appear.
		switch (presenter.type) {
			case LOCATION:
				dao.k0(R.drawable.ic_privacy_location, R.string.privacy_location_title, R.string.privacy_location_description);
				break;
			case NOTIFICATIONS:
				dao.k0(R.drawable.ic_privacy_notifications, R.string.privacy_notifications_title, R.string.privacy_notifications_description);
				break;
			case STORAGE:
				dao.k0(R.drawable.ic_privacy_storage, R.string.privacy_storage_title, R.string.privacy_storage_description);
				break;
			case CALENDAR:
				dao.k0(R.drawable.ic_privacy_calendar, R.string.privacy_calendar_title, R.string.privacy_calendar_description);
				break;
			case CAMERA:
				dao.k0(R.drawable.ic_privacy_camera, R.string.privacy_camera_title, R.string.privacy_camera_description);
				break;
			default:
				break;
		}
		// Overrides are applied after the type defaults so that supplied values replace them; icon
		// 0 or an empty title, description or button text keeps the default.
		int icon = presenter.settings.icon;
		if (icon != 0) {
			AppCompatImageView iconView = (AppCompatImageView) dao.b;
			iconView.setImageResource(icon);
			// The tag keeps the icon's resource id on the view, where getTag can read it later.
			iconView.setTag(Integer.valueOf(icon));
		}
		CharSequence title = presenter.settings.title;
		if (!TextUtils.isEmpty(title)) {
			((AppCompatTextView) dao.c).setText(title);
		}
		CharSequence description = presenter.settings.description;
		if (!TextUtils.isEmpty(description)) {
			((AppCompatTextView) dao.d).setText(description);
		}
		CharSequence buttonText = presenter.settings.buttonText;
		if (!TextUtils.isEmpty(buttonText)) {
			((AppCompatButton) dao.e).setText(buttonText);
		}
	}

	/**
	 * Calls PermissionRequester.track for each name, then launches one system request for all of
	 * them; the answer arrives in the callback registered in onCreate.
	 */
	public void requestPermission(String[] permissions) {
		for (String permission : permissions) {
			PermissionRequester.track(this, permission);
		}
		mRequestPermissionLauncher.launch(permissions);
	}
}
