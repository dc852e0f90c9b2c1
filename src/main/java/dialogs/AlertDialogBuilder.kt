package dialogs

import alert.DialogParams
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The Material alert dialog builder with the [params] the map search dialog fills; the message is applied on [create]. */
class AlertDialogBuilder(context: Context, overrideThemeResId: Int) : MaterialAlertDialogBuilder(context, overrideThemeResId) {
    @JvmField val params = DialogParams(getContext())

    override fun create(): AlertDialog {
        params.message?.let { setMessage(it) }
        return super.create()
    }
}
