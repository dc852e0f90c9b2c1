package signinbinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell

/**
 * View binding of the sign-in screen's layout: the user's initials, name and info, the passcode
 * form and its buttons, and the list of users to switch to.
 */
class PasscodeFormBinding(
    private val rootView: ConstraintLayout,
    val initialsView: TextView,
    val userList: RecyclerView,
    val passcodeCell: SimplePropertyFormCell,
    val passcodeLayout: ConstraintLayout,
    val subtitleView: TextView,
    val forgetPasscodeButton: Button,
    val signInButton: Button,
    val switchAccountButton: Button,
    val infoView: TextView,
    val nameView: TextView,
    val forceUpdateCheckBox: CheckBox
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The names the flow's sign-in step gives these views.
    val passcodeField: SimplePropertyFormCell get() = passcodeCell
    val passcodeView: ConstraintLayout get() = passcodeLayout
    val resetButton: Button get() = forgetPasscodeButton
    val biometricCheckBox: CheckBox get() = forceUpdateCheckBox
    val titleView: TextView get() = infoView
}
