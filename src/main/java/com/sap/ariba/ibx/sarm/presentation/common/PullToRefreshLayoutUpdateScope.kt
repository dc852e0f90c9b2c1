/*
 * Stores a pull-to-refresh state, an enabled flag and content, and renders PullToRefreshLayout
 * with them whenever invoked as a composable.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.material.pullrefresh.e_2
import androidx.compose.runtime.Composable

internal class PullToRefreshLayoutUpdateScope(
    private val state: e_2,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PullToRefreshLayout(state, enabled, content)
    }
}
