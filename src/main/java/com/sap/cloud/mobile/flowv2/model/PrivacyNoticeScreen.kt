/*
 * Inflates the privacy notice layout into this frame and binds its required child views once,
 * during construction. Callers then fill the title, description, icon and button label from a
 * PrivacyNoticeSettings, and attach a click listener to the action button. Both calls rely on the
 * binding built in init, so they can run at any time after construction.
 */
package com.sap.cloud.mobile.flowv2.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import Ya.PrivacyNoticeSettings
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.flowv2.R
import databinding.PricingSectionBinding

/**
 * UI to show a camera permission notice or a disclaimer notice.
 */
class PrivacyNoticeScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_FLAGS
) : FrameLayout(context, attrs, defStyleAttr, 0) {
    /**
     * Set once in init; construction throws instead of leaving it unset when a required view is
     * absent.
     */
    private val binding: PricingSectionBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.flow_privacy_notice_screen, this, false)
        addView(view)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362653)
        ViewBindings.findChildViewById<ScrollView>(view, 2131362661)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362982)
        // the id of the first missing required view is reported
        var missingId = R.id.privacy_notice_description
        // Stays null unless every required view is found. Each nested check moves missingId
        // forward before its lookup, so a layout that lacks only the title reports
        // privacy_notice_title.
        var found: PricingSectionBinding? = null
        val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.privacy_notice_description)
        if (description != null) {
            missingId = R.id.privacy_notice_icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.privacy_notice_icon)
            if (icon != null) {
                missingId = R.id.privacy_notice_action_button
                val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.privacy_notice_action_button)
                if (actionButton != null) {
                    // The root is cast directly, so an inflated root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    val root = view as ConstraintLayout
                    missingId = R.id.privacy_notice_logo
                    // The logo is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.privacy_notice_logo) != null) {
                        missingId = R.id.privacy_notice_title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.privacy_notice_title)
                        if (title != null) {
                            ViewBindings.findChildViewById<ScrollView>(view, 2131362991)
                            found = PricingSectionBinding(root, description, icon, actionButton, title)
                        }
                    }
                }
            }
        }
        // Construction fails with a NullPointerException that names the resource of the first
        // missing view.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun bindSettings(settings: PrivacyNoticeSettings) {
        // Any screen type other than CAMERA_NOTICE gets the disclaimer icon and texts.
        val isCameraNotice =
            (settings.screenType == PrivacyNoticeScreenSettings.PrivacyNoticeScreenType.CAMERA_NOTICE)
        val description: String? = settings.description
        val title: String? = settings.title
        if (isCameraNotice) { // camera notice title and description.
            binding.icon.setImageResource(R.drawable.ic_camera)
            // Text from the settings wins, and null falls back to the built-in string for that
            // notice type.
            binding.title.text = title ?: resources.getString(R.string.flow_camera_permission_title)
            binding.description.text = description ?: resources.getString(R.string.flow_camera_permission_description)
        } else { // disclaimer notice title and description.
            binding.icon.setImageResource(R.drawable.ic_disclaimer)
            binding.title.text = title ?: resources.getString(R.string.flow_disclaimer_title)
            binding.description.text = description ?: resources.getString(R.string.flow_disclaimer_description)
        }

        // A nonzero priority is used as a drawable resource and replaces the type icon set above;
        // 0 keeps that icon.
        settings.priority.takeIf { it != 0 }?.let { iconRes ->
            binding.icon.setImageResource(iconRes)
        }
        // A non-null link replaces the action button label; null leaves the label from the layout.
        settings.link.takeIf { it != null }?.let { linkRes ->
            binding.actionButton.text = linkRes
        }
    }

    fun setButtonClickListener(listener: (View) -> Unit) {
        // The clicked view is passed to the callback, and a later call replaces the earlier
        // listener.
        binding.actionButton.setOnClickListener { listener(it) }
    }

    companion object {
        /**
         * Passed as defStyleAttr when the caller gives none, so no default style attribute is
         * applied.
         */
        const val DEFAULT_FLAGS = 0
    }
}
