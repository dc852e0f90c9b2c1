/*
 * Activity result contract that launches the flow activity from the owner activity and wraps the
 * returned code and data as an activity result. The launch input must be a number and is kept as
 * the request code.
 */
package com.sap.cloud.mobile.flowv2.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.sap.cloud.mobile.flowv2.core.FlowActivity

/**
 * Contract class to invoke and receive return value from [FlowActivity].
 *
 */
class FlowActivityContract(private val owner: Activity, val resultCallback: (Short, Int, Intent?) -> Unit) :
    ActivityResultContract<Any, Any>() {

    var requestCode: Short = 2020

    /**
     * {@inheritDoc}
     */
    override fun createIntent(context: Context, input: Any): Intent {
        // Throws ClassCastException unless the input is a Number, and values outside the Short
        // range are truncated, so 70000 becomes 4464.
        requestCode = (input as Number).toShort()
        return Intent(owner, FlowActivity::class.java)
    }

    /**
     * {@inheritDoc}
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return ActivityResult(resultCode, intent)
    }

}
