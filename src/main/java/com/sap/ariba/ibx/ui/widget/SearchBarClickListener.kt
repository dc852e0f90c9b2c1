/*
 * Dispatches a search bar click by action: 0 starts voice input, 1 requests camera permission
 * through the query listener's fragment, and any other value calls onBackClicked.
 */
package com.sap.ariba.ibx.ui.widget

import android.Manifest
import android.view.View

internal class SearchBarClickListener(
    private val searchBar: AribaSearchBar,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            // Actions 0 and 1 do nothing when queryListener is null.
            0 -> searchBar.queryListener?.startVoiceInput()
            1 -> searchBar.queryListener?.fragment
                ?.cameraPermissionResult
                ?.launch(Manifest.permission.CAMERA)
            else -> searchBar.onBackClicked.invoke()
        }
    }
}
