/*
 * Builds a sign-in view that inflates its layout, checks that every required child exists, and
 * keeps the found views in a PasscodeFormBinding that all later methods go through. Init also sets
 * up the passcode cell so that it masks input and enables the sign-in button only while a value is
 * present. Callers then fill in the user with setUserDetails, attach click listeners, and call
 * setRetryLeft after a failed attempt, which uses accountInfo's messages when they are set. The
 * entered passcode and the checkbox state are read back through the passcode and
 * forceUpdateBiometric properties.
 */
package com.sap.cloud.mobile.fiori.onboarding

import com.sap.cloud.mobile.fiori.R

import app.parcel.AccountInfo
import app.ui.listeners.SignInEditorActionListener
import app.ui.listeners.TracedClickListener
import com.sap.cloud.mobile.fiori.formcell.FormCell.CellValueChangeListener
import signinbinding.PasscodeFormBinding
import callback.ActionCallback
import app.callbacks.ActionListener
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import com.sap.cloud.mobile.fiori.search.FioriSearchView
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import java.text.MessageFormat

class SignInWithActionBarScreen(
    context: Context, attributeSet: AttributeSet?
) :
    FrameLayout(context, attributeSet, 0, 0) {
    companion object {
        const val INITIAL_STATE = 0
    }

    val binding: PasscodeFormBinding
    /**
     * Holds the passcode cell's layout params as they were on the first setUserDetails call, so
     * later calls can restore them or copy them.
     */
    var oriPasscodeLayout: ConstraintLayout.LayoutParams? = null
    /**
     * Internal alias that returns the same binding object.
     */
    internal val screenSignIn: PasscodeFormBinding
        get() = binding

    var accountInfo: AccountInfo? = null
    val forceUpdateBiometric: Boolean
        get() {
            // Reads the checkbox live on each access, so the value reflects its state at the time
            // it is read.
            return binding.forceUpdateCheckBox.isChecked
        }
    val passcode: String
        get() {
            // Reads the cell's current value on each access; toString turns the CharSequence into
            // a String.
            return binding.passcodeCell.value.toString()
        }
    val userListView: RecyclerView

    init {
        // Inflated without attaching, so the returned view is the layout's own root rather than
        // this FrameLayout, and it is then added as the only child here.
        val root = LayoutInflater.from(context).inflate(R.layout.ofn_sign_in_screen, this, false)
        addView(root)
        // Every required child view has to be present, otherwise the missing id is reported
        var missingId = R.id.user_avatar_card
        var boundViews: PasscodeFormBinding? = null
        // The avatar card, logo image and scroll view are only checked for presence and are not
        // kept in the binding.
        if (ViewBindings.findChildViewById<View>(root, R.id.user_avatar_card) as CardView? != null) {
            missingId = R.id.ofn_logo_image
            if (ViewBindings.findChildViewById<View>(root, R.id.ofn_logo_image) as ImageView? != null) {
                missingId = R.id.user_initials
                val initialsView = ViewBindings.findChildViewById<View>(root, R.id.user_initials) as TextView?
                if (initialsView != null) {
                    missingId = R.id.user_list
                    val userList = ViewBindings.findChildViewById<View>(root, R.id.user_list) as RecyclerView?
                    if (userList != null) {
                        missingId = R.id.sign_in_passcode_cell
                        val passcodeCell = ViewBindings.findChildViewById<View>(root, R.id.sign_in_passcode_cell) as SimplePropertyFormCell?
                        if (passcodeCell != null) {
                            missingId = R.id.sign_in_passcode_layout
                            val passcodeLayout = ViewBindings.findChildViewById<View>(root, R.id.sign_in_passcode_layout) as ConstraintLayout?
                            if (passcodeLayout != null) {
                                missingId = R.id.sign_in_subtitle
                                val subtitleView = ViewBindings.findChildViewById<View>(root, R.id.sign_in_subtitle) as TextView?
                                if (subtitleView != null) {
                                    missingId = R.id.sign_in_forget_passcode
                                    val forgetPasscodeButton = ViewBindings.findChildViewById<View>(root, R.id.sign_in_forget_passcode) as Button?
                                    if (forgetPasscodeButton != null) {
                                        missingId = R.id.sign_in_button
                                        val signInButton = ViewBindings.findChildViewById<View>(root, R.id.sign_in_button) as Button?
                                        if (signInButton != null) {
                                            missingId = R.id.sign_in_scroll
                                            if (ViewBindings.findChildViewById<View>(root, R.id.sign_in_scroll) as ScrollView? != null) {
                                                missingId = R.id.signWithDifferentUserButton
                                                val switchAccountButton = ViewBindings.findChildViewById<View>(root, R.id.signWithDifferentUserButton) as Button?
                                                if (switchAccountButton != null) {
                                                    missingId = R.id.sign_in_info
                                                    val infoView = ViewBindings.findChildViewById<View>(root, R.id.sign_in_info) as TextView?
                                                    if (infoView != null) {
                                                        missingId = R.id.sign_in_name
                                                        val nameView = ViewBindings.findChildViewById<View>(root, R.id.sign_in_name) as TextView?
                                                        if (nameView != null) {
                                                            missingId = R.id.sign_in_biometric_checkbox
                                                            val forceUpdateCheckBox =
                                                                ViewBindings.findChildViewById<View>(root, R.id.sign_in_biometric_checkbox) as CheckBox?
                                                            if (forceUpdateCheckBox != null) {
                                                                // Reached only when all twelve lookups succeed; the
                                                                // root is cast to ConstraintLayout, so a layout with
                                                                // a different root type fails here with a cast
                                                                // exception.
                                                                boundViews = PasscodeFormBinding(
                                                                    root as ConstraintLayout,
                                                                    initialsView, userList, passcodeCell,
                                                                    passcodeLayout, subtitleView,
                                                                    forgetPasscodeButton, signInButton,
                                                                    switchAccountButton, infoView, nameView,
                                                                    forceUpdateCheckBox
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns a failed lookup into an exception that carries the resource name of the missing
        // view, for example the name of sign_in_button if that id is absent.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
        userListView = binding.userList
        userListView.let {
            // Without a layout manager the RecyclerView lays out no items, so it is set here
            // before any adapter is attached.
            it.layoutManager = LinearLayoutManager(context)
        }

        binding.run {
            // The password variation masks the typed characters in the text field.
            passcodeCell.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            // Sign-in is enabled while a passcode is typed.
            passcodeCell.setCellValueChangeListener(object : CellValueChangeListener<CharSequence>() {
                override fun cellChangeHandler(value: CharSequence?) {
                    // A null or empty value disables the button, and any non-empty value enables
                    // it again. This is also what re-enables sign-in after setRetryLeft disables
                    // it.
                    signInButton.isEnabled = value?.isNotEmpty() == true
                }
            })
            // The editor action on the passcode field is handled by a listener that is given this
            // screen.
            passcodeCell.valueView.setOnEditorActionListener(
                SignInEditorActionListener(
                    this@SignInWithActionBarScreen
                )
            )
        }

    }

    fun setUserName(name: String) {
        setUserDetails(name, null)
    }

    fun setUserDetails(name: String, subTitle: String?) {
        if (oriPasscodeLayout == null) {
            // Captured only once, because later calls replace the cell's layoutParams, and reading
            // them again would lose the originals.
            oriPasscodeLayout =
                binding.passcodeCell.layoutParams as ConstraintLayout.LayoutParams
        }
        binding.nameView.text = name
        // Shows the first character in upper case, for example "alex" gives "A". The name must not
        // be empty, because first() throws on an empty string.
        binding.initialsView.text = name.first().uppercaseChar().toString()

        val cell = binding.passcodeCell
        val subTitleView = binding.subtitleView
        if (!subTitle.isNullOrEmpty()) {
            subTitleView.visibility = VISIBLE
            subTitleView.text = subTitle
            // With a subtitle present, the cell gets back its original layout params.
            cell.layoutParams = oriPasscodeLayout
        } else {
            subTitleView.visibility = GONE
            cell.layoutParams =
                ConstraintLayout.LayoutParams(oriPasscodeLayout).apply {
                    topMargin = 8
                }
        }
    }

    fun setForgetPasscodeClickListener(listener: ActionListener) {
        binding.forgetPasscodeButton.setOnClickListener(TracedClickListener(0, listener))
    }

    fun setSignInClickListener(listener: ActionListener) {
        binding.signInButton.setOnClickListener(TracedClickListener(2, listener))
    }

    fun setSwitchAccountClickListener(listener: ActionListener) {
        binding.switchAccountButton.setOnClickListener(TracedClickListener(1, listener))
    }

    fun setPasscodeFieldEnabled(enabled: Boolean) {
        binding.passcodeCell.isEnabled = enabled
    }

    fun setProgressVisible(visible: Boolean) {
        // Searches the whole view tree for the progress bar, and the !! throws if no view with
        // that id exists. INVISIBLE hides it but keeps its space in the layout.
        findViewById<View>(R.id.progressBar)!!
            .visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setRetryLeft(remainingAttempts: Int) {
        // A value of 1 uses the last-try message, taken from accountInfo or else from the string
        // resource. Any other value is inserted into the validation pattern by MessageFormat, so a
        // pattern containing {0} with 3 shows "3" in that place.
        val message = if (remainingAttempts == 1) accountInfo?.lastTryMessage
            ?: resources.getString(R.string.fiori_passcode_validation_msg_last_try) else MessageFormat.format(
            accountInfo?.validationMessage
                ?: resources.getString(R.string.fiori_passcode_validation_msg),
            remainingAttempts
        )
        binding.passcodeCell.isErrorEnabled = true
        binding.passcodeCell.error = message
        // Sign-in stays disabled until the cell reports a new non-empty value to the change
        // listener.
        binding.signInButton.isEnabled = false
    }

    //Search related code below
    var queryTextListener: SearchView.OnQueryTextListener? = null
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var searchView: FioriSearchView

    fun setQuerySearchTextListener(listener: SearchView.OnQueryTextListener?) {
        queryTextListener = listener
    }

    var createAccountOptionMenuHandler: ActionCallback? = null

}
