/*
 * Turns an ActivityResult into a list of image URI strings. Only a RESULT_OK result that carries
 * TagListData with items adds entries.
 */
package com.sap.cloud.mobile.fiori.compose.docscanner

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import java.util.ArrayList
import scanresult.TagListData

private class LaunchScannerResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val result = p1 as ActivityResult
        val selectedImages = ArrayList<String>()
        val resultCode = result.resultCode
        if (resultCode == RESULT_OK) {
            // A missing intent, a missing extra under this key or null items all leave
            // selectedImages empty.
            val tagList: TagListData? = result.data?.getParcelableExtra("extra_scanning_result")
            if (tagList != null) {
                val uriList = tagList.items

                if (uriList != null) {
                    // Each item's uri becomes its string form, in the order the items are listed.
                    selectedImages.addAll(uriList.map { it.uri.toString() })
                }
            }

        }
        throw NullPointerException()
    }
}
