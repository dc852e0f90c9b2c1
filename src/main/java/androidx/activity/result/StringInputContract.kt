package androidx.activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The screens' activity-result contracts, by kind, each taking a string: 2 picks a file (the input is its MIME
 * type, any when null; the result is its Uri, or null), 5 asks for a runtime permission (the input is the
 * permission; the result is whether it is granted).
 */
class StringInputContract<O>(val kind: Int) : ActivityResultContract<String?, O>() {
    private val contract: ActivityResultContract<String, *> =
        if (kind == 5) ActivityResultContracts.RequestPermission() else ActivityResultContracts.GetContent()

    override fun createIntent(context: Context, input: String?): Intent = contract.createIntent(context, input ?: "*/*")

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent) as O

    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: String?): SynchronousResult<O>? =
        contract.getSynchronousResult(context, input ?: "*/*") as SynchronousResult<O>?
}
