package r6

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The material alert dialog builder under the short names the screens use: [a] holds the dialog's message
 * ([Params.f], applied when the dialog is created), [h]/[f] set the positive/negative button, [i] the title and
 * [j] the view.
 */
open class b_2(context: Context, overrideThemeResId: Int) : MaterialAlertDialogBuilder(context, overrideThemeResId) {
    @JvmField val a = Params()

    /** The dialog's parts that the screens set directly. */
    class Params {
        @JvmField var f: CharSequence? = null
    }

    fun h(text: CharSequence?, listener: DialogInterface.OnClickListener?): b_2 = apply { setPositiveButton(text, listener) }

    fun f(text: CharSequence?, listener: DialogInterface.OnClickListener?): b_2 = apply { setNegativeButton(text, listener) }

    fun i(title: CharSequence?): b_2 = apply { setTitle(title) }

    fun j(view: View?): b_2 = apply { setView(view) }

    override fun create(): AlertDialog {
        a.f?.let { setMessage(it) }
        return super.create()
    }
}
