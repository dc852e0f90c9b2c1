/*
 * Walks the user through choosing a .p12 file and typing its password, then hands the file's
 * stream and the password to KeyStoreUtils.extractP12Certificate and closes the activity. onCreate
 * shows a confirmation dialog, and its OK button launches the registered picker. The picker
 * callback checks the chosen file's display name. A .p12 file gets an open input stream and a
 * password dialog. The dialog's buttons either run the extraction on the IO dispatcher or close
 * the stream, and both end in finish(). The two nested DialogFragment classes build these dialogs
 * from captions and callbacks passed to their constructors.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.EditText
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sap.cloud.mobile.foundation.R
import com.sap.cloud.mobile.foundation.common.CertificateKeyManagers as KeyStoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import org.slf4j.LoggerFactory

/**
 * The input stream opened in the picker callback is captured by the password dialog's lambdas, so
 * those lambdas are responsible for closing it on every button path.
 */
class ChooseCertificateActivity : AppCompatActivity() {

    companion object {
        private var logger = LoggerFactory.getLogger(ChooseCertificateActivity::class.java)
        private var mCallBack: AuthMarker? = null

        private const val AIDL_BUNDLE = "bundle"
        private const val AIDL_RESPONSE = "response"
    }

    private lateinit var dialogHelper: AuthUtils2
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started. The lambda runs when the picker returns a result.
     */
    private val chooseCertification =
            registerForActivityResult(androidx.activity.result.StringInputContract(2)) {
                uri: Uri? ->
                uri?.let {
                    // A null display name, or a name without a case-insensitive .p12 extension,
                    // goes to the else branch, which logs and finishes.
                    if (verifyFileType(getFileName(uri))) {
                        val contentResolver = contentResolver
                        // The stream is opened before the password is known and stays open while
                        // the dialog is showing. It is closed only by the positive path's finally,
                        // by the outer catch, or by the negative action.
                        val inputStream = contentResolver?.openInputStream(uri)
                        val fragment =
                                DialogHelper.InputPasscodeDialogFragment(
                                        message = null,
                                        themeResId = R.style.ThemeOverlay_Foundation_CertificateDialog,
                                        title = "Extract Certificate",
                                        negativeButtonCaption = getString(android.R.string.cancel),
                                        positiveAction = { password: String ->
                                            try {
                                                // A new scope on Dispatchers.IO keeps the extraction
                                                // off the main thread. finish() is then called from
                                                // that coroutine once the work is done.
                                                CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                                                    try {
                                                        // Any exception from the extraction, such as one
                                                        // caused by a wrong password, is swallowed here.
                                                        // Control falls through to the close and then to
                                                        // finish().
                                                        KeyStoreUtils.extractP12Certificate(
                                                                inputStream,
                                                                password
                                                        )
                                                    } catch (e: Exception) {
                                                        // The activity finishes whether or not the certificate was extracted.
                                                    } finally {
                                                        // The close runs in finally, so the stream is
                                                        // released whether extraction succeeded or threw.
                                                        // runCatching keeps a failing close from skipping
                                                        // finish().
                                                        runCatching { inputStream?.close() }
                                                    }
                                                    finish()
                                                }
                                            } catch (e: Exception) {
                                                // Reached only if creating the scope or launching
                                                // the coroutine throws synchronously. The stream is
                                                // then closed here instead of in the coroutine's
                                                // finally.
                                                runCatching { inputStream?.close() }
                                                finish()
                                            }
                                        },
                                        negativeAction = {
                                            logger.info("not provide passcode")
                                            runCatching { inputStream?.close() }
                                            finish()
                                        }
                                )
                        // With cancel disabled, back presses and outside taps don't dismiss the
                        // dialog. The activity is left only through one of the two buttons.
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, "Input")
                    } else {
                        logger.error("the selected file is not cert")
                        finish()
                    }
                }
            }

    /**
     * The OK button launches the picker with a null input, and Cancel finishes the activity. Both
     * buttons dismiss the dialog after running their action.
     */
    private fun disPlayDialogForCertificateChoose() {
        val fragment =
                DialogHelper.ErrorDialogFragment(
                        message = getString(R.string.choose_client_certificate),
                        themeResId = R.style.ThemeOverlay_Foundation_CertificateDialog,
                        title = "Choose Certificate",
                        positiveButtonCaption = getString(android.R.string.ok),
                        negativeButtonCaption = getString(android.R.string.cancel),
                        positiveAction = {
                            chooseCertification.launch(null)
                        },
                        negativeAction = {
                            finish()
                        }
                )
        // Not cancelable, for the same reason as the password dialog: each exit goes through a
        // button action.
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, "ERROR")
    }

    /**
     * Returns the DISPLAY_NAME column of the first row, or null when the query returns no cursor
     * or an empty one.
     */
    private fun getFileName(uri: Uri): String? {
        val contentResolver = contentResolver
        val cursor = contentResolver?.query(uri, null, null, null, null)
        // An empty cursor is closed and returns null here, before any row access.
        if (cursor != null && cursor.count <= 0) {
            cursor.close()
            return null
        }
        try {
            // When the cursor is null, every safe call below short-circuits. columnIndex!! is
            // never evaluated, and the method returns null.
            cursor?.moveToFirst()
            // Throws IllegalArgumentException if the provider has no DISPLAY_NAME column. The
            // finally block still closes the cursor.
            val columnIndex = cursor?.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            return cursor?.getString(columnIndex!!)
        } finally {
            // Runs on both the normal return and the exception path, so the cursor is always
            // released once the early-return check has passed.
            cursor?.close()
        }
    }

    private fun verifyFileType(fileName: String?): Boolean {
        // Takes the part after the last dot, lowercased with Locale.ROOT. For example,
        // "Client.P12" gives "p12". A bare "p12" splits into one part and gives null, "a.p12.bak"
        // gives "bak", and "a." gives "".
        val fileType = fileName?.split(".")?.takeIf { it.size > 1 }?.last()?.lowercase(Locale.ROOT)
        // A null name or an extension-less name yields null, which maps to false.
        return fileType?.contentEquals("p12") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogHelper = AuthUtils2()
        // The first dialog is shown on every onCreate. Its buttons lead either to the picker or to
        // finish().
        disPlayDialogForCertificateChoose()
    }

    class DialogHelper {

        /**
         * Two-button alert dialog. A theme of -1 falls back to 0, and the positive button is
         * always present.
         */
        class ErrorDialogFragment(
                private val message: String = "",
                @StyleRes private val themeResId: Int = -1,
                private val title: String? = null,
                private val positiveButtonCaption: String? = null,
                private val negativeButtonCaption: String? = null,
                private val positiveAction: (() -> Unit)? = null,
                private val negativeAction: (() -> Unit)? = null
        ) : DialogFragment() {

            override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                // Throws if the fragment is no longer attached, because the builder needs an
                // activity context.
                val context = activity ?: throw IllegalStateException("Activity cannot be null")

                // The default of -1 is treated as "no theme" and passed to the builder as 0.
                val builder =
                        if (themeResId == -1) {
                            MaterialAlertDialogBuilder(context, 0)
                        } else {
                            MaterialAlertDialogBuilder(context, themeResId)
                        }

                // Shows the caption of the positive button according to the following rules:
                // (1) When positiveButtonCaption is available. Use it. That's simple
                // (2) When positiveButtonCaption is not available. Use the OK string resource
                //     provided by Android.
                val caption: String =
                        positiveButtonCaption ?: context.resources.getString(android.R.string.ok)

                builder.setMessage(message)

                // The action is invoked before dismiss(). A null action still shows the button,
                // and tapping it just dismisses the dialog.
                builder.setPositiveButton(
                        caption,
                        DialogInterface.OnClickListener { dialog, _ ->
                            positiveAction?.invoke()
                            dialog.dismiss()
                        }
                )

                // Shows the caption of the negative button according to the following
                // rules:
                // (1) When negativeButtonCaption is available. Use it. That's simple
                // (2) When negativeButtonCaption is not available, but negative action is. Use the
                //     CANCEL string resource provided by Android
                // (3) Don't show the button when there is no caption nor action
                var negativeCaption = negativeButtonCaption
                if (negativeCaption != null || negativeAction != null) {
                    if (negativeCaption == null) {
                        negativeCaption = context.resources.getString(android.R.string.cancel)
                    }
                    builder.setNegativeButton(
                            negativeCaption,
                            DialogInterface.OnClickListener { dialog, _ ->
                                negativeAction?.invoke()
                                dialog.dismiss()
                            }
                    )
                }

                // The title is set only when one was given, so a null title leaves the dialog
                // without one.
                if (title != null) {
                    builder.setTitle(title)
                }
                return builder.create()
            }
        }

        /**
         * Same button rules as ErrorDialogFragment, but with an inflated password field whose text
         * is passed to positiveAction.
         */
        class InputPasscodeDialogFragment(
                private val message: String? = null,
                @StyleRes private val themeResId: Int = -1,
                private val title: String? = null,
                private val positiveButtonCaption: String? = null,
                private val negativeButtonCaption: String? = null,
                private val positiveAction: ((String) -> Unit)? = null,
                private val negativeAction: (() -> Unit)? = null
        ) : DialogFragment() {

            /**
             * Inflating with a null root is suppressed from lint because a dialog's content view
             * has no parent to attach to.
             */
            @SuppressLint("InflateParams")
            override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                val context = activity ?: throw IllegalStateException("Activity cannot be null")
                val builder =
                        if (themeResId == -1) {
                            MaterialAlertDialogBuilder(context, 0)
                        } else {
                            MaterialAlertDialogBuilder(context, themeResId)
                        }

                // Shows the caption of the positive button according to the following rules:
                // (1) When positiveButtonCaption is available. Use it. That's simple
                // (2) When positiveButtonCaption is not available. Use the OK string resource
                //     provided by Android.
                val caption: String =
                        positiveButtonCaption ?: context.resources.getString(android.R.string.ok)

                // The view is captured by the positive listener below, which reads the field at
                // click time rather than at build time.
                val view = context.layoutInflater.inflate(R.layout.dialog_input_password, null)
                val viewBuilder = builder.setView(view)
                viewBuilder.setMessage(message)
                // setView returns the same builder, so viewBuilder and builder configure one
                // dialog. The !! throws if the layout lacks edittext_password.
                viewBuilder.setPositiveButton(
                        caption,
                        DialogInterface.OnClickListener { dialog, _ ->
                            positiveAction?.invoke(
                                    view.findViewById<EditText>(R.id.edittext_password)!!.text.toString()
                            )
                            dialog.dismiss()
                        }
                )

                // Shows the caption of the negative button according to the following
                // rules:
                // (1) When negativeButtonCaption is available. Use it. That's simple
                // (2) When negativeButtonCaption is not available, but negative action is. Use the
                //     CANCEL string resource provided by Android
                // (3) Don't show the button when there is no caption nor action
                var negativeCaption = negativeButtonCaption
                if (negativeCaption != null || negativeAction != null) {
                    if (negativeCaption == null) {
                        negativeCaption = context.resources.getString(android.R.string.cancel)
                    }
                    // The button is added only when a caption or an action exists. The action runs
                    // before dismiss(), as with the positive button.
                    builder.setNegativeButton(
                            negativeCaption,
                            DialogInterface.OnClickListener { dialog, _ ->
                                negativeAction?.invoke()
                                dialog.dismiss()
                            }
                    )
                }

                if (title != null) {
                    builder.setTitle(title)
                }
                return builder.create()
            }
        }
    }
}
